/*
 * Field editor for foxwss session ords, building on the Fox session ord editor. The port field
 * starts at the preferred foxwss port and is reset to it when the drop-down changes. On load, the
 * port comes from the first FoxwssQuery after the leading query. On save, "|foxwss:<port>" is
 * appended to the host ord unless the port is 443.
 */
package com.tridium.workbench.ord;

import com.tridium.fox.sys.BFoxwssScheme;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

@NiagaraType
public class BFoxwssSessionOrdFE extends BFoxSessionOrdFE
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.workbench.ord.BFoxwssSessionOrdFE(2608647762)1.0$ @*/

  //region Type
  
  @Override
  public Type getType() { return TYPE; }
  
  /** The SingleType for this object. */
  public static final Type TYPE = Sys.loadType(BFoxwssSessionOrdFE.class);
  
  //endregion Type
  
  //region Object
  
  @Override
  protected BWidget buildContent()
  {
    // The superclass builds the widgets, including the port field, whose text is then replaced.
    BWidget content = super.buildContent();
    port.setText(Integer.toString(BFoxwssScheme.getPreferredFoxwssPort()));
    return content;
  }
  
  @Override
  protected void doLoadValue(BObject v, Context cx)
  {
    // The superclass loads first, so its port text is overwritten below.
    super.doLoadValue(v, cx);
    BOrd ord = (BOrd) v;

    String portString = Integer.toString(BFoxwssScheme.getPreferredFoxwssPort());

    if (null != ord && !ord.isNull())
    {
      final OrdQuery[] queries = ord.parse();

      // Starts at index 1, so the first query in the ord is never checked.
      for (int i = 1; i < queries.length; i++)
      {
        if (queries[i] instanceof BFoxwssScheme.FoxwssQuery)
        {
          BFoxwssScheme.FoxwssQuery foxwssQuery = (BFoxwssScheme.FoxwssQuery) queries[i];
          // Only the first foxwss query counts; with none, the preferred port stays.
          portString = Integer.toString(foxwssQuery.getPort());
          break;
        }
      }
    }

    port.setText(portString);
  }
  
  /**
   * Computes and returns the value from the widget settings.
   */
  @Override
  protected BObject doSaveValue(BObject v, Context cx)
  {
    StringBuilder body = new StringBuilder();
    // A local ord contributes no body text.
    if (!local) body.append(bodyField.getText());

    String portString = port.getText();
    // Non-numeric port text makes parseInt throw NumberFormatException. For body text h and port
    // 8443 the result is hostScheme:h|foxwss:8443; with port 443 it is just hostScheme:h.
    int foxPort = Integer.parseInt(portString);

    // The foxwss query is only appended for ports other than 443.
    if (foxPort != 443)
    {
      body.append('|');
      body.append("foxwss:").append(portString);
    }

    BOrd foxSession = BOrd.make(hostScheme + ':' + body);
    
    // History is saved only when autoSaveHistory is set.
    if (autoSaveHistory) saveHistory(foxSession);
    
    return foxSession;
  }

  @Override
  public void doDropDownModified()
  {
    super.doDropDownModified();
    // Any port that was typed or loaded is discarded in favour of the preferred foxwss port.
    port.setText(Integer.toString(BFoxwssScheme.getPreferredFoxwssPort()));
  }
  
  //endregion Object
}
