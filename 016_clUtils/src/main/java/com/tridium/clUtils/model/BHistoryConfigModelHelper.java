package com.tridium.clUtils.model;

import static com.tridium.clUtils.ClUtilsConstants.HISTORY_PATH_TAG;

import com.tridium.sys.station.BStationScheme;

import java.io.IOException;
import java.util.logging.Level;

import javax.baja.history.BHistoryConfig;
import javax.baja.io.ValueDocEncoder;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.naming.BSlotScheme;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Helper for handling tags with history config components
 */
@NiagaraType
public class BHistoryConfigModelHelper 
  extends BModelHelper
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.clUtils.model.BHistoryConfigModelHelper(1951897994)1.0$ @*/

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
    
    @Override
    @Generated
    public Type getType() { return TYPE; }
    
      @Generated
      public static final Type TYPE = Sys.loadType(BHistoryConfigModelHelper.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

   /* (non-Javadoc)
    * @see com.tridium.clUtils.model.BModelHelper#registerSelf()
    */
   @Override
   protected void registerSelf () {
      TypeInfo[] typeInfos = Sys.getRegistry().getConcreteTypes(BHistoryConfig.TYPE.getTypeInfo());
      for (TypeInfo typeInfo : typeInfos){
         registerHelper(typeInfo.getTypeClassName(), this);
      }
   }

   /* (non-Javadoc)
    * @see com.tridium.clUtils.model.IModelHelper#encodeTags(javax.baja.io.ValueDocEncoder, javax.baja.sys.BComponent)
    */
   @Override
   public void encodeTags (ValueDocEncoder encoder, BComponent component) {
      if (component instanceof BHistoryConfig) {
        BHistoryConfig hcfg = (BHistoryConfig) component;
        try {
           encoder.start(PROPERTY_NAME);
           try {
              String hpath = getHistoryPath(hcfg, encoder);
              encoder.attr(HISTORY_PATH_TAG, hpath).endAttr();
           }
           finally {
              encoder.end(PROPERTY_NAME);
           }
        }
        catch (IOException encodeExc) {
           log.fine("Cannot encode history config data: " + encodeExc);
        }
      }
   }

  /**
   * Determine the history path for the provided history config component.
   * Falls back to the history id when no slot path can be taken from the config source.
   */
  public static String getHistoryPath(BHistoryConfig config, ValueDocEncoder encoder) {
     String hpath = config.getId().toString();
     BOrdList source = config.getSource();
     BOrd ord = null;
     switch (source.size()) {
       case 0:
          break;
       case 1:
          if (encoder instanceof ILocalHistoryAware &&
              ((ILocalHistoryAware)encoder).isLocalHistory(config.getId().getHistoryName())) {
             ord = source.get(0);
          }
          break;
       default:
          ord = source.get(source.size() - 1);
     }
     if (ord != null) {
       try {
         OrdQuery[] oqs = ord.parse();
         OrdQuery oq = oqs[0];
         if (oqs.length > 1 && oqs[0].getScheme().equals(BStationScheme.INSTANCE.getId())) {
             oq = oqs[1];
         }
         if (oq.getScheme().equals(BSlotScheme.INSTANCE.getId())) {
            hpath = oq.getBody();
         }
       }
       catch(Exception parseErr) {
          BOrd finalOrd = ord;
          log.log(Level.FINE,
             log.isLoggable(Level.FINEST) ? parseErr : null,
             () -> String.format("Cannot parse ord for history path, config.source=%s, ord=%s: %s", config.getSource(), finalOrd, parseErr));
       }
     }
     String finalHpath = hpath;
     log.log(Level.FINE,
           () -> String.format("Get history path for config: id=%s; source=%s -> path=%s", config.getId(), config.getSource(), finalHpath));
     return SlotPath.unescape(hpath);
  }
}
