package com.tridium.platwifi.security;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Settings for WPA3 SAE networks
 */
@NiagaraType
@NiagaraProperties({ @NiagaraProperty(
   name = "keyManagement",
   type = "BWifiKeyManagementEnum",
   defaultValue = "BWifiKeyManagementEnum.sae",
   flags = 1,
   facets = @Facet("BFacets.make(BFacets.RANGE, BEnumRange.make(null, new int[] { BWifiKeyManagementEnum.SAE }, new String[] { BWifiKeyManagementEnum.sae.getDisplayTag(null) }))"),
   override = true
), @NiagaraProperty(
   name = "pairwiseCipher",
   type = "BWifiEncryptionMethod",
   defaultValue = "BWifiEncryptionMethod.ccmp",
   flags = 1,
   facets = @Facet("BFacets.make(BFacets.RANGE, BEnumRange.make(null, new int[] { BWifiEncryptionMethod.CCMP }, new String[] { BWifiEncryptionMethod.ccmp.getDisplayTag(null) }))"),
   override = true
), @NiagaraProperty(
   name = "groupCipher",
   type = "BWifiEncryptionMethod",
   defaultValue = "BWifiEncryptionMethod.ccmp",
   flags = 1,
   facets = @Facet("BFacets.make(BFacets.RANGE, BEnumRange.make(null, new int[] { BWifiEncryptionMethod.CCMP }, new String[] { BWifiEncryptionMethod.ccmp.getDisplayTag(null) }))"),
   override = true
) })
public class BWifiWPA3SAESettings
   extends BWifiWPAPSKSettings
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  /** Slot for the {@code keyManagement} property. */
  @Generated
  public static final Property keyManagement = newProperty(1, BWifiKeyManagementEnum.sae, BFacets.make("range", BEnumRange.make(null, new int[]{ BWifiKeyManagementEnum.SAE }, new String[] { BWifiKeyManagementEnum.sae.getDisplayTag(null) })));

  /** Slot for the {@code pairwiseCipher} property. */
  @Generated
  public static final Property pairwiseCipher = newProperty(1, BWifiEncryptionMethod.ccmp, BFacets.make("range", BEnumRange.make(null, new int[]{ BWifiEncryptionMethod.CCMP }, new String[] { BWifiEncryptionMethod.ccmp.getDisplayTag(null) })));

  /** Slot for the {@code groupCipher} property. */
  @Generated
  public static final Property groupCipher = newProperty(1, BWifiEncryptionMethod.ccmp, BFacets.make("range", BEnumRange.make(null, new int[]{ BWifiEncryptionMethod.CCMP }, new String[] { BWifiEncryptionMethod.ccmp.getDisplayTag(null) })));

  @Override
  @Generated
  public Type getType() { return TYPE; }

  /** 
   * The Type of this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiWPA3SAESettings.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
