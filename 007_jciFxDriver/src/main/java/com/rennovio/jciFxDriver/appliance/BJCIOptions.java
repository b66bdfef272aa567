package com.rennovio.jciFxDriver.appliance;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetApplication;
import javax.baja.ui.options.BUserOptions;

/**
 * User options for this module's import settings, loaded through the widget application's options
 * manager when one exists (see make). The values passed to newProperty below are the defaults in
 * effect, so a default changed only in an annotation has no effect. Each FIELD_EDITOR facet names
 * an editor in the jciFxDriver module, so renaming one of those editors breaks editing of its
 * property here. Every value is a plain String or boolean with no checks on it.
 * masterProjectFileLocation and projectFileDestinationFolder start out empty, so callers must
 * handle "" until the user picks a path.
 */
@NiagaraType

@NiagaraProperty(
  name = "importStandardGraphicDefault",
  type = "String",
  defaultValue = "kitPxGraphicsV2",
  facets = {
    @Facet(value = "BFacets.make(BFacets.FIELD_EDITOR, \"jciFxDriver:JCIDefaultGraphicsFE\")")
  }
)

/*
 Custom widget to popup a FilePicker window allowing the user to choose a Folder
 */
@NiagaraProperty(
  name = "CCTInstallLocation",
  type = "String",
  defaultValue = "C:/Program Files (x86)/Johnson Controls/CCT",
  facets = {
    @Facet(value = "BFacets.make(BFacets.FIELD_EDITOR, \"jciFxDriver:FileSelectionFE\")")
  }
)

/*
 Custom widget to popup a FilePicker window allowing the user to choose a Folder
 */
@NiagaraProperty(
  name = "CAFCopyLocation",
  type = "String",
  defaultValue = "C:",
  facets = {
    @Facet(value = "BFacets.make(BFacets.FIELD_EDITOR, \"jciFxDriver:FileSelectionFE\")")
  }
)

/*
 Custom widget to popup a FilePicker window allowing the user to choose a File
 */
@NiagaraProperty(
  name = "masterProjectFileLocation",
  type = "String",
  defaultValue = "",
  facets = {
    @Facet(value = "BFacets.make(BFacets.FIELD_EDITOR, \"jciFxDriver:ChooseFileFE\")")
  }
)

/*
 Custom widget to popup a FilePicker window allowing the user to choose a Folder
 */
@NiagaraProperty(
  name = "projectFileDestinationFolder",
  type = "String",
  defaultValue = "",
  facets = {
    @Facet(value = "BFacets.make(BFacets.FIELD_EDITOR, \"jciFxDriver:FileSelectionFE\")")
  }
)

/*
 Custom widget to popup a FilePicker window allowing the user to choose a Folder
 */
@NiagaraProperty(
  name = "CPTInstallLocation",
  type = "String",
  defaultValue = "C:",
  facets = {
    @Facet(value = "BFacets.make(BFacets.FIELD_EDITOR, \"jciFxDriver:FileSelectionFE\")")
  }
)

@NiagaraProperty(
  name = "reviewPointsOnImport",
  type = "boolean",
  defaultValue = "false"
)

@NiagaraProperty(
  name = "tagOnImport",
  type = "boolean",
  defaultValue = "true"
)

@NiagaraProperty(
  name = "saveResourceFilesOnImport",
  type = "String",
  defaultValue = "Save",
  facets = {
    @Facet(value = "BFacets.make(BFacets.FIELD_EDITOR, \"jciFxDriver:JCISaveResFilesFE\")")
  }
)

@NiagaraProperty(
  name = "standardGraphicBindingTypeDefault",
  type = "String",
  defaultValue = "Name",
  facets = {
    @Facet(value = "BFacets.make(BFacets.FIELD_EDITOR, \"jciFxDriver:JCIDefaultGraphicsBindingFE\")")
  }
)

public class BJCIOptions
  extends BUserOptions
{


////////////////////////////////////////////////////////////////
// importStandardGraphicDefault
////////////////////////////////////////////////////////////////

  //region Property "importStandardGraphicDefault"

  /**
   * Slot for the {@code importStandardGraphicDefault} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#getImportStandardGraphicDefault
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#setImportStandardGraphicDefault
   */
  public static final Property importStandardGraphicDefault = newProperty(0, "kitPxGraphicsV2", BFacets.make("fieldEditor", "jciFxDriver:JCIDefaultGraphicsFE"));

  /**
   * Get the {@code importStandardGraphicDefault} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#importStandardGraphicDefault
   */
  public String getImportStandardGraphicDefault() { return getString(importStandardGraphicDefault); }

  /**
   * Set the {@code importStandardGraphicDefault} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#importStandardGraphicDefault
   */
  public void setImportStandardGraphicDefault(String v) { setString(importStandardGraphicDefault, v, null); }

  //endregion Property "importStandardGraphicDefault"

////////////////////////////////////////////////////////////////
// CCTInstallLocation
////////////////////////////////////////////////////////////////

  //region Property "CCTInstallLocation"

  /**
   * Slot for the {@code CCTInstallLocation} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#getCCTInstallLocation
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#setCCTInstallLocation
   */
  public static final Property CCTInstallLocation = newProperty(0, "C:/Program Files (x86)/Johnson Controls/CCT", BFacets.make("fieldEditor", "jciFxDriver:FileSelectionFE"));

  /**
   * Get the {@code CCTInstallLocation} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#CCTInstallLocation
   */
  public String getCCTInstallLocation() { return getString(CCTInstallLocation); }

  /**
   * Set the {@code CCTInstallLocation} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#CCTInstallLocation
   */
  public void setCCTInstallLocation(String v) { setString(CCTInstallLocation, v, null); }

  //endregion Property "CCTInstallLocation"

////////////////////////////////////////////////////////////////
// CAFCopyLocation
////////////////////////////////////////////////////////////////

  //region Property "CAFCopyLocation"

  /**
   * Slot for the {@code CAFCopyLocation} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#getCAFCopyLocation
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#setCAFCopyLocation
   */
  public static final Property CAFCopyLocation = newProperty(0, "C:", BFacets.make("fieldEditor", "jciFxDriver:FileSelectionFE"));

  /**
   * Get the {@code CAFCopyLocation} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#CAFCopyLocation
   */
  public String getCAFCopyLocation() { return getString(CAFCopyLocation); }

  /**
   * Set the {@code CAFCopyLocation} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#CAFCopyLocation
   */
  public void setCAFCopyLocation(String v) { setString(CAFCopyLocation, v, null); }

  //endregion Property "CAFCopyLocation"

////////////////////////////////////////////////////////////////
// masterProjectFileLocation
////////////////////////////////////////////////////////////////

  //region Property "masterProjectFileLocation"

  /**
   * Slot for the {@code masterProjectFileLocation} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#getMasterProjectFileLocation
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#setMasterProjectFileLocation
   */
  public static final Property masterProjectFileLocation = newProperty(0, "", BFacets.make("fieldEditor", "jciFxDriver:ChooseFileFE"));

  /**
   * Get the {@code masterProjectFileLocation} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#masterProjectFileLocation
   */
  public String getMasterProjectFileLocation() { return getString(masterProjectFileLocation); }

  /**
   * Set the {@code masterProjectFileLocation} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#masterProjectFileLocation
   */
  public void setMasterProjectFileLocation(String v) { setString(masterProjectFileLocation, v, null); }

  //endregion Property "masterProjectFileLocation"

////////////////////////////////////////////////////////////////
// projectFileDestinationFolder
////////////////////////////////////////////////////////////////

  //region Property "projectFileDestinationFolder"

  /**
   * Slot for the {@code projectFileDestinationFolder} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#getProjectFileDestinationFolder
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#setProjectFileDestinationFolder
   */
  public static final Property projectFileDestinationFolder = newProperty(0, "", BFacets.make("fieldEditor", "jciFxDriver:FileSelectionFE"));

  /**
   * Get the {@code projectFileDestinationFolder} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#projectFileDestinationFolder
   */
  public String getProjectFileDestinationFolder() { return getString(projectFileDestinationFolder); }

  /**
   * Set the {@code projectFileDestinationFolder} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#projectFileDestinationFolder
   */
  public void setProjectFileDestinationFolder(String v) { setString(projectFileDestinationFolder, v, null); }

  //endregion Property "projectFileDestinationFolder"

////////////////////////////////////////////////////////////////
// CPTInstallLocation
////////////////////////////////////////////////////////////////

  //region Property "CPTInstallLocation"

  /**
   * Slot for the {@code CPTInstallLocation} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#getCPTInstallLocation
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#setCPTInstallLocation
   */
  public static final Property CPTInstallLocation = newProperty(0, "C:", BFacets.make("fieldEditor", "jciFxDriver:FileSelectionFE"));

  /**
   * Get the {@code CPTInstallLocation} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#CPTInstallLocation
   */
  public String getCPTInstallLocation() { return getString(CPTInstallLocation); }

  /**
   * Set the {@code CPTInstallLocation} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#CPTInstallLocation
   */
  public void setCPTInstallLocation(String v) { setString(CPTInstallLocation, v, null); }

  //endregion Property "CPTInstallLocation"

////////////////////////////////////////////////////////////////
// reviewPointsOnImport
////////////////////////////////////////////////////////////////

  //region Property "reviewPointsOnImport"

  /**
   * Slot for the {@code reviewPointsOnImport} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#getReviewPointsOnImport
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#setReviewPointsOnImport
   */
  public static final Property reviewPointsOnImport = newProperty(0, false, null);

  /**
   * Get the {@code reviewPointsOnImport} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#reviewPointsOnImport
   */
  public boolean getReviewPointsOnImport() { return getBoolean(reviewPointsOnImport); }

  /**
   * Set the {@code reviewPointsOnImport} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#reviewPointsOnImport
   */
  public void setReviewPointsOnImport(boolean v) { setBoolean(reviewPointsOnImport, v, null); }

  //endregion Property "reviewPointsOnImport"

////////////////////////////////////////////////////////////////
// tagOnImport
////////////////////////////////////////////////////////////////

  //region Property "tagOnImport"

  /**
   * Slot for the {@code tagOnImport} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#getTagOnImport
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#setTagOnImport
   */
  public static final Property tagOnImport = newProperty(0, true, null);

  /**
   * Get the {@code tagOnImport} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#tagOnImport
   */
  public boolean getTagOnImport() { return getBoolean(tagOnImport); }

  /**
   * Set the {@code tagOnImport} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#tagOnImport
   */
  public void setTagOnImport(boolean v) { setBoolean(tagOnImport, v, null); }

  //endregion Property "tagOnImport"

////////////////////////////////////////////////////////////////
// saveResourceFilesOnImport
////////////////////////////////////////////////////////////////

  //region Property "saveResourceFilesOnImport"

  /**
   * Slot for the {@code saveResourceFilesOnImport} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#getSaveResourceFilesOnImport
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#setSaveResourceFilesOnImport
   */
  public static final Property saveResourceFilesOnImport = newProperty(0, "Save", BFacets.make("fieldEditor", "jciFxDriver:JCISaveResFilesFE"));

  /**
   * Get the {@code saveResourceFilesOnImport} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#saveResourceFilesOnImport
   */
  public String getSaveResourceFilesOnImport() { return getString(saveResourceFilesOnImport); }

  /**
   * Set the {@code saveResourceFilesOnImport} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#saveResourceFilesOnImport
   */
  public void setSaveResourceFilesOnImport(String v) { setString(saveResourceFilesOnImport, v, null); }

  //endregion Property "saveResourceFilesOnImport"

////////////////////////////////////////////////////////////////
// standardGraphicBindingTypeDefault
////////////////////////////////////////////////////////////////

  //region Property "standardGraphicBindingTypeDefault"

  /**
   * Slot for the {@code standardGraphicBindingTypeDefault} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#getStandardGraphicBindingTypeDefault
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#setStandardGraphicBindingTypeDefault
   */
  public static final Property standardGraphicBindingTypeDefault = newProperty(0, "Name", BFacets.make("fieldEditor", "jciFxDriver:JCIDefaultGraphicsBindingFE"));

  /**
   * Get the {@code standardGraphicBindingTypeDefault} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#standardGraphicBindingTypeDefault
   */
  public String getStandardGraphicBindingTypeDefault() { return getString(standardGraphicBindingTypeDefault); }

  /**
   * Set the {@code standardGraphicBindingTypeDefault} property.
   * @see com.rennovio.jciFxDriver.appliance.BJCIOptions#standardGraphicBindingTypeDefault
   */
  public void setStandardGraphicBindingTypeDefault(String v) { setString(standardGraphicBindingTypeDefault, v, null); }

  //endregion Property "standardGraphicBindingTypeDefault"

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  // Static initializers run in textual order, so every static Property field above already exists
  // when the type is loaded. Keep TYPE after them.
  public static final Type TYPE = Sys.loadType(BJCIOptions.class);

////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////

  /**
   * The BJCIOptions singleton
   */
  public static BJCIOptions make()
  {
    // The first call fixes where the instance comes from. Once options is set, later calls return
    // that same object, even if a widget application appears afterwards.
    if (options == null)
    {
      // When there is no widget application, the result is null and a fresh instance with the
      // declared defaults is used instead. That instance is not loaded through the options
      // manager.
      BWidgetApplication app = BWidget.getApplication();
      // The cast holds only because the load is asked for BJCIOptions.TYPE. Loading by any other
      // type here would fail at the cast.
      if (app != null)
        options = (BJCIOptions)app.getOptionsManager().load(BJCIOptions.TYPE);
      else
        options = new BJCIOptions();
    }
    // Every caller gets the same cached object, so a change made through one reference is seen by
    // all of them.
    return options;
  }

////////////////////////////////////////////////////////////////
// Property Callbacks
////////////////////////////////////////////////////////////////

  @Override
  public void changed(Property property, Context context)
  {
    // This override only delegates for now. Keep the super call if property-specific handling is
    // added, so the base options behaviour still runs on each change.
    super.changed(property, context);
  }


////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private static BJCIOptions options;

}
