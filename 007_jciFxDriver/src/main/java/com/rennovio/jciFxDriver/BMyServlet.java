package com.rennovio.jciFxDriver;

import com.tridium.platform.daemon.LocalSessionUtil;

import java.io.PrintWriter;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BWebServlet;
import javax.baja.web.WebOp;

@NiagaraType
@NiagaraProperty(
  name = "osPartName",
  type = "String",
  defaultValue = ""
)
public class BMyServlet extends BWebServlet {

  // osPartName

  /**
   * Slot for the {@code osPartName} property.
   *
   * @see #getOsPartName
   * @see #setOsPartName
   */
  public static final Property osPartName = newProperty(0, "", null);

  //  Get the {@code osPartName} property.
  public String getOsPartName() {
    return getString(osPartName);
  }

  //  Set the {@code osPartName} property.
  public void setOsPartName(String v) {
    setString(osPartName, v, null);
  }

  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BMyServlet.class);

  public BMyServlet() {
    this.setServletName("MyServlet");
  }

  // Responds with the platform model, the host OS name and the OS part name
  public void doGet(WebOp op) throws Exception {
    BComponent svc = Sys.getService(Sys.getType("platform:SystemPlatformService"));
    // The service is leased before its model slot is read, so the value is loaded when it is read.
    svc.lease();
    String model = svc.get("model").toString();

    String fqos = LocalSessionUtil.getLocalSession().getHostProperties().getOsName();

    String osName = getOSName();

    op.getResponse().setStatus(200);
    PrintWriter pw = op.getResponse().getWriter();
    // The response is one space-separated line: model, host OS name, then OS part name.
    pw.println(model + " " + fqos + " " + osName);
    pw.close();
  }

  public String getJaceModel() {
    BOrd serv = BOrd.make("local:|platform:/SystemPlatformService");
    BComponent svc = (BComponent) serv.get();
    svc.lease();
    String model = svc.get("model").toString();
    return model;
  }

  // Returns the part name of the native platform's OS part, or "NA" if there is no native platform
  public static String getOSName() {
    String result = "NA";
    BComponent platform = (BComponent) Sys.getType("platform:NativePlatform").getInstance();
    // With no NativePlatform instance, the result stays "NA".
    if (platform != null) {
      BComponent osPartObj = (BComponent) platform.get("osPart");
      result = osPartObj.get("partName").toString();
    }
    return result;

  }

  public String getHostOsName() {
    return LocalSessionUtil.getLocalSession().getHostProperties().getOsName();

  }

  public void testChanged() {

    // This runs the change handler with a null context.
    this.changed(osPartName, null);

  }

  public void changed(Property prop, Context cx) {

    // Any change to osPartName replaces its value with the host OS name, whatever value was set.
    if (prop.equals(osPartName)) {
      this.setOsPartName(getHostOsName());
    }

  }

}
