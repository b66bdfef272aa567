/*
 * Workbench field editor for a ResourceFileInformation component, laid out as a three-column grid
 * of labels, text fields, browse buttons and drop-downs. doLoadValue copies the component's
 * resource file, library file, unit system, graphic options and graphic file names into the
 * widgets, and fills each drop-down the first time it runs. Widget events are linked to actions:
 * the resource-file action pushes the typed name into the component and enables fields by file
 * extension, while the others only set change flags. doSaveValue writes the widgets back to the
 * same component, which is held in `value`, so doLoadValue must run before any action handler
 * reads it. The inner Browse command opens a file chooser for the resource, library or graphic
 * file, filtered by extensions taken from a resource bundle.
 */
package com.rennovio.jciFxDriver.ui;

import com.rennovio.jciFxDriver.BResourceFileInformation;
import com.rennovio.jciFxDriver.appliance.BJCIOptions;
import com.rennovio.jciSupport.ReflectUtils;

import java.util.HashMap;
import java.util.ResourceBundle;

import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.SystemFiles;
import javax.baja.nre.util.TextUtil;
import javax.baja.space.BSpace;
import javax.baja.sys.Action;
import javax.baja.sys.BModuleSpace;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.file.ExtFileFilter;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.xml.XParser;

/**
 * The agent annotation makes Workbench offer this editor for properties whose type is
 * jciFxDriver:ResourceFileInformation.
 */
@NiagaraType(agent = @AgentOn(types = "jciFxDriver:ResourceFileInformation"))
@NiagaraActions ({
   // Each listed action gets a static Action slot and an invoker method below; invoking the slot
   // dispatches to the matching do-method further down.
   @NiagaraAction(name = "fieldResourceFileChanged"),
   @NiagaraAction(name = "fieldLibraryFileChanged"),
   @NiagaraAction(name = "fieldUnitsOfMeasureChanged"),
   @NiagaraAction(name = "fieldGraphicsTypeChanged"),
   @NiagaraAction(name = "fieldGraphicsBindingTypeChanged"),
   @NiagaraAction(name = "fieldWBGraphicFileChanged"),
   @NiagaraAction(name = "fieldSaveResFilesChanged")
})
public class BResourceFileInformationFE extends BWbFieldEditor
{
   // Flag 0 and no argument: these actions are fired by the widget links set up in the constructor
   // rather than by a user with a parameter.
   public static final Action fieldResourceFileChanged = newAction(0, null);
   public void fieldResourceFileChanged() { invoke(fieldResourceFileChanged, null, null); }

   public static final Action fieldLibraryFileChanged = newAction(0, null);
   public void fieldLibraryFileChanged() { invoke(fieldLibraryFileChanged, null, null); }

   public static final Action fieldUnitsOfMeasureChanged = newAction(0, null);
   public void fieldUnitsOfMeasureChanged() { invoke(fieldUnitsOfMeasureChanged, null, null); }

   public static final Action fieldGraphicsTypeChanged = newAction(0, null);
   public void fieldGraphicsTypeChanged() { invoke(fieldGraphicsTypeChanged, null, null); }

   public static final Action fieldGraphicsBindingTypeChanged = newAction(0, null);
   public void fieldGraphicsBindingTypeChanged() { invoke(fieldGraphicsBindingTypeChanged, null, null); }

   public static final Action fieldWBGraphicFileChanged = newAction(0, null);
   public void fieldWBGraphicFileChanged() { invoke(fieldWBGraphicFileChanged, null, null); }

   public static final Action fieldSaveResFilesChanged = newAction(0, null);
   public void fieldSaveResFilesChanged() { invoke(fieldSaveResFilesChanged, null, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BResourceFileInformationFE.class);

  // Static, so every editor instance uses the same choosers; Browse creates one when it is null
  // and sets it back to null after showing it, so each browse builds a new chooser.
  static BFileChooser chooserResourceFile;
  static BFileChooser chooserLibraryFile;
  static BFileChooser chooserWBGraphicFile;

  // Builds the widgets, places them in the grid and links widget events to this editor's actions;
  // the two associated-graphic text fields are created but never added to the grid, so they only
  // carry values between load and save.
  public BResourceFileInformationFE()
  {
        fieldResourceFile = new BTextField("", 60);
        buttonResourceFile = new BButton(new Browse(this,0));
        buttonResourceFile.setButtonStyle(BButtonStyle.toolBar);
        labelResourceFile = new BLabel(lex.getText("resourceFileInfo.resFile"));

        fieldLibraryFile = new BTextField("", 60);
        buttonLibraryFile = new BButton(new Browse(this,1));
        buttonLibraryFile.setButtonStyle(BButtonStyle.toolBar);
        labelLibraryFile = new BLabel(lex.getText("resourceFileInfo.sysLib"));

        labelSystemOfUnits = new BLabel(lex.getText("resourceFileInfo.sou"));
        labelDummy = new BLabel("  ");
        fieldSystemOfUnits =  new BListDropDown();

        labelGraphicType = new BLabel(lex.getText("resourceFileInfo.graphictype"));
        labelDummy1 = new BLabel("  ");
        fieldGraphicType =  new BListDropDown();

        labelGraphicBindingType = new BLabel(lex.getText("resourceFileInfo.graphicbindingtype"));
        labelDummy2 = new BLabel("  ");
        fieldGraphicBindingType =  new BListDropDown();

        labelSaveResFiles = new BLabel(lex.getText("resourceFileInfo.saveResFiles"));
        labelDummy3 = new BLabel("  ");
        fieldSaveResFiles =  new BListDropDown();

        fieldWBGraphicFile = new BTextField("", 60);
        fieldWBAssoGraphicFile2 = new BTextField("", 60);
        fieldWBAssoGraphicFile3 = new BTextField("", 60);
        buttonWBGraphicFile = new BButton(new Browse(this,2));
        buttonWBGraphicFile.setButtonStyle(BButtonStyle.toolBar);
        labelWBGraphicFile = new BLabel(lex.getText("resourceFileInfo.WBGraphic"));

        // Three columns: label, input, then a browse button or a blank spacer label; the grid
        // fills row by row, so every row needs exactly three adds or later rows shift.
        BGridPane grid = new BGridPane(3);
        grid.setStretchColumn(1);

      grid.add(null, labelResourceFile);
      grid.add(null, fieldResourceFile);
      grid.add(null, buttonResourceFile);
      grid.add(null, labelLibraryFile);
      grid.add(null, fieldLibraryFile);
      grid.add(null, buttonLibraryFile);

      grid.add(null, labelSystemOfUnits);
      grid.add(null, fieldSystemOfUnits);
      grid.add(null, labelDummy);

      grid.add(null, labelGraphicType);
      grid.add(null, fieldGraphicType);
      grid.add(null, labelDummy1);

      grid.add(null, labelGraphicBindingType);
      grid.add(null, fieldGraphicBindingType);
      grid.add(null, labelDummy2);

      grid.add(null, labelSaveResFiles);
      grid.add(null, fieldSaveResFiles);
      grid.add(null, labelDummy3);

      grid.add(null, labelWBGraphicFile);
      grid.add(null, fieldWBGraphicFile);
      grid.add(null, buttonWBGraphicFile);

      setContent(grid);

      // A textModified event both marks the editor modified (setModified) and fires the field's
      // own change action, and Enter (actionPerformed) is forwarded to the editor's
      // actionPerformed.
      linkTo("lk00", fieldResourceFile, BTextField.textModified, fieldResourceFileChanged);
      linkTo("lk01", fieldResourceFile, BTextField.textModified, setModified);
      linkTo("lk02", fieldResourceFile, BTextField.actionPerformed, actionPerformed);
      linkTo("lk03", fieldLibraryFile, BTextField.textModified, setModified);
      linkTo("lk04", fieldLibraryFile, BTextField.textModified, fieldLibraryFileChanged);
      linkTo("lk05", fieldLibraryFile, BTextField.actionPerformed, actionPerformed);
      // The unit drop-down only marks the editor modified; no link fires
      // fieldUnitsOfMeasureChanged.
      linkTo("lk06", fieldSystemOfUnits, BListDropDown.valueModified, setModified);
      linkTo("lk07", fieldSystemOfUnits, BListDropDown.actionPerformed, actionPerformed);

      linkTo("lk08", fieldWBGraphicFile, BTextField.textModified, setModified);
      linkTo("lk09", fieldWBGraphicFile, BTextField.textModified, fieldWBGraphicFileChanged);
      linkTo("lk10", fieldWBGraphicFile, BTextField.actionPerformed, actionPerformed);

      linkTo("lk11", fieldGraphicType, BListDropDown.valueModified, setModified);
      linkTo("lk12", fieldGraphicType, BListDropDown.valueModified, fieldGraphicsTypeChanged);
      linkTo("lk13", fieldGraphicType, BListDropDown.actionPerformed, actionPerformed);

      linkTo("lk14", fieldGraphicBindingType, BListDropDown.valueModified, setModified);
      linkTo("lk15", fieldGraphicBindingType, BListDropDown.valueModified, fieldGraphicsBindingTypeChanged);
      linkTo("lk16", fieldGraphicBindingType, BListDropDown.actionPerformed, actionPerformed);

      linkTo("lk17", fieldSaveResFiles, BListDropDown.valueModified, setModified);
      linkTo("lk18", fieldSaveResFiles, BListDropDown.actionPerformed, actionPerformed);
      linkTo("lk19", fieldSaveResFiles, BListDropDown.valueModified, fieldSaveResFilesChanged);

      allBacoids = new HashMap<String, String>();
      librarygraphicfiles = new HashMap<String, Object>();

  }

  // Read-only locks the text fields, the browse buttons and four drop-downs.
  protected void doSetReadonly(boolean readonly)
  {
      fieldResourceFile.setEditable(!readonly);
      buttonResourceFile.setEnabled(!readonly);
      fieldLibraryFile.setEditable(!readonly);
      buttonLibraryFile.setEnabled(!readonly);
      fieldSystemOfUnits.setDropDownEnabled(!readonly);
      fieldGraphicType.setDropDownEnabled(!readonly);
      fieldGraphicBindingType.setDropDownEnabled(!readonly);
      fieldSaveResFiles.setDropDownEnabled(!readonly);
      fieldWBGraphicFile.setEditable(!readonly);
      buttonWBGraphicFile.setEnabled(!readonly);
  }

   // Fills the widgets from the component; the drop-down fillers run before the text fields are
   // set.
   protected void doLoadValue(BObject obj, Context context)
   {
       //Find out if its N2 Protocol to disable the modern graphics option
	    Boolean isN2Network = false;
	   // The component's great-great-grandparent is tested for the JciN2Network type; any
	   // exception, such as a missing ancestor, leaves the flag false and the full graphic-type
	   // list is offered.
	   try {
	   		if ( ReflectUtils.isType(obj.asComponent().getParent().getParent().getParent(),"JciN2Network") )
	   		isN2Network = true;
	   }
	   catch(Exception ex) {
	   }

         // Kept in `value` so that later action handlers and doSaveValue work on this same
         // component.
         value = (BResourceFileInformation) obj;
	      BOrd rford = value.getResourceFile();
    		String rfiResourceFile = value.getResourceFile().toString();
    		String feResourceFile = fieldResourceFile.getText();

            // Baseline names: doSaveValue and doFieldResourceFileChanged compare new names against
            // these, ignoring case, to decide whether the library and graphics must be derived
            // again.
            resourceFileNameSave = rford.toString();

	      BOrd lford = value.getSystemLibraryFile();
    		systemLibraryNameSave = lford.toString();

	      int sys = value.getSystemOfUnits();
	      String graphicType = value.getGraphicsType();
	      String graphicBindingType = value.getGraphicsBindingType();
	      String saveResFiles = value.getSaveResourceFilesWithStation();

	      loadSystemOfUnits(sys);
	      loadGraphicTypes(graphicType, isN2Network);
	      loadGraphicBindingTypes(graphicBindingType);
	      loadSaveResFilesTypes(saveResFiles);

	      //store the values in the fields
         if(!(feResourceFile.equalsIgnoreCase(rfiResourceFile)))
         {
	      	fieldResourceFile.setText(rford.toString());
         }
	      fieldLibraryFile.setText(lford.toString());

	      fieldWBGraphicFile.setText(value.getWBGraphicFileName());
	      fieldWBAssoGraphicFile2.setText(value.getWBAssociatedGraphicFileName2());
	      fieldWBAssoGraphicFile3.setText(value.getWBAssociatedGraphicFileName3());

   }

  private void loadSystemOfUnits(int sys)
  {
   	// The list is filled only while it is empty, so only the first load builds it. Later calls
   	// select the item matching the component's system of units.
   	if (fieldSystemOfUnits.getList().getModel().getItemCount() <= 0)
	   {
   		fieldSystemOfUnits.getList().removeAllItems();
   		items = null;
         try
         {
            // list() returns metric at index 0 with uom 0 and imperial at index 1 with uom 1; sys
            // 0 selects metric, sys 1 imperial, and a value such as -1 matches neither and falls
            // back to index 1.
            items = list();

            Item match = null;

            for(int i=0; i<items.length; i++)
            {
            	if (items[i] != null)
            	{
               	Item item = items[i];

						if(item.uom == sys)
						   match = item;

                  fieldSystemOfUnits.getList().addItem(item);
            	}
            }
            if(match != null)
            {
            	fieldSystemOfUnits.setSelectedItem(match);
            }
            else
            {
            	fieldSystemOfUnits.setSelectedIndex(1);  // default to Imperial
            }

         }
         catch (Exception e)
         {
            System.out.println("System of Units Match Exception = " + e.getMessage());
            e.printStackTrace();
         }
      }
   	else
   	{
   		// Relies on `items` built by the first fill; selecting one of the same Item objects that
   		// were added to the list makes the drop-down match it.
   		Item match = null;
   		for(int i=0; i<items.length; i++)
   		{
   			if (items[i] != null && items[i].uom == sys)
   				match = items[i];
   		}
   		if(match != null)
   			fieldSystemOfUnits.setSelectedItem(match);
   		else
   			fieldSystemOfUnits.setSelectedIndex(1);  // default to Imperial
   	}

  }

  private void loadGraphicTypes(String graphictype,Boolean isN2Network)
  {
	  // An empty stored graphic type is replaced by the default from the import options before
	  // matching.
	  if(graphictype.length() ==0 )
	   { // if the graphic type is not set through resource file information page,set it with import preferences settings
		 graphictype  = BJCIOptions.make().getImportStandardGraphicDefault();
	   }
   	// Built once per editor instance, so the N2 flag seen on the first load decides the choices
   	// for later loads too.
   	if (fieldGraphicType.getList().getModel().getItemCount() <= 0)
	   {
   		fieldGraphicType.getList().removeAllItems();
   		gtitems = null;
         try
         {
            // For an N2 network the array has length 2 with slot 1 null; the loop skips the null
            // slot, so the drop-down holds only the "new" graphic entry.
            gtitems = graphictypelist(isN2Network);

            GraphicTypeItem match = null;

            for(int i=0; i<gtitems.length; i++)
            {
            	if (gtitems[i] != null)
            	{
               	GraphicTypeItem item = gtitems[i];

						if(item.name.equals(graphictype))
						   match = item;

                  // Plain name strings are added, not the item objects, so selection here and the
                  // toString in doSaveValue both work on the name.
                  fieldGraphicType.getList().addItem(item.name);
            	}
            }
            if(match != null)
            {
            	fieldGraphicType.setSelectedItem(match.name);
            }
            else
            {
            	if (isN2Network) {  //default to New Graphic, the only option for N2 networks
            	fieldGraphicType.setSelectedIndex(0);
            	}
            	else{
            		fieldGraphicType.setSelectedIndex(0);  //default to modern Graphic
            	}
            }

         }
         catch (Exception e)
         {
        	 System.out.println("fieldGraphicType Match Exception = " + e.getMessage());
             e.printStackTrace();
         }
   }
else
{
	// Later loads select by name string, matching the strings added on the first fill.
	fieldGraphicType.setSelectedItem(graphictype);
}
  }


  private void loadGraphicBindingTypes(String graphicbindingtype)
  {
	  // An empty stored binding type falls back to the standard binding default from the import
	  // options.
	  if(graphicbindingtype.length() ==0 )
	   { // if the graphic binding type is not set through resource file information page,set it with import preferences settings
		 graphicbindingtype  = BJCIOptions.make().getStandardGraphicBindingTypeDefault();
	   }
   	if (fieldGraphicBindingType.getList().getModel().getItemCount() <= 0)
	   {
   		fieldGraphicBindingType.getList().removeAllItems();
   		gbtitems = null;
         try
         {
            // Two entries, classic then new; with no name match the first entry is selected.
            gbtitems = Graphicbindingtypelist();

            GraphicBindingTypeItem match = null;

            for(int i=0; i<gbtitems.length; i++)
            {
            	if (gbtitems[i] != null)
            	{
               	GraphicBindingTypeItem item = gbtitems[i];

						if(item.name.equals(graphicbindingtype))
						   match = item;

                  fieldGraphicBindingType.getList().addItem(item.name);
            	}
            }
            if(match != null)
            {
            	fieldGraphicBindingType.setSelectedItem(match.name);
            }
            else
            {
            	fieldGraphicBindingType.setSelectedIndex(0);
            }

         }
         catch (Exception e)
         {
        	 System.out.println("fieldGraphicBindingType Match Exception = " + e.getMessage());
             e.printStackTrace();
         }
   }
	else
	{
	// Selects by name string, matching what the first fill added.
	fieldGraphicBindingType.setSelectedItem(graphicbindingtype);
	}
  }


  private void loadSaveResFilesTypes(String saveresfilestype)
  {
	  // An empty stored value falls back to the save-on-import option from the import options.
	  if(saveresfilestype.length() ==0 )
	   { // if the save resource files type is not set through resource file information page,set it with import preferences settings
		  saveresfilestype  = BJCIOptions.make().getSaveResourceFilesOnImport();
	   }
   	if (fieldSaveResFiles.getList().getModel().getItemCount() <= 0)
	   {
   		fieldSaveResFiles.getList().removeAllItems();
   		srfitems = null;
         try
         {
            // Two entries, "do not save" then "save"; with no name match the first entry is
            // selected.
            srfitems = Saveresfilestypelist();

            SaveResFilesTypeItem match = null;

            for(int i=0; i<srfitems.length; i++)
            {
            	if (srfitems[i] != null)
            	{
               	SaveResFilesTypeItem item = srfitems[i];

						if(item.name.equals(saveresfilestype))
						   match = item;

                  fieldSaveResFiles.getList().addItem(item.name);
            	}
            }
            if(match != null)
            {
            	fieldSaveResFiles.setSelectedItem(match.name);
            }
            else
            {
            	fieldSaveResFiles.setSelectedIndex(0);
            }

         }
         catch (Exception e)
         {
        	 System.out.println("fieldSaveResFiles Match Exception = " + e.getMessage());
             e.printStackTrace();
         }
   }
	else
	{
		// Selects by name string, matching what the first fill added.
		fieldSaveResFiles.setSelectedItem(saveresfilestype);
	}
  }

  // Looks up a unit Item by lexicon text, ignoring case, and returns the last match or null;
  // `items` must already be built by loadSystemOfUnits, as it is null before the first load.
  private Item matchSelectedItem(String selection)
  {
  	Item match = null;

		for(int i=0; i<items.length; i++)
	   {
	      if (items[i] != null)
	      {
	      	Item item = items[i];
				if(item.name.equalsIgnoreCase(selection))
				   match = item;
	      }
	   }

   	return match;
  }

   // Writes the widgets into the component; when the resource or library file differs from its
   // baseline it first lets the component derive the dependent values and shows them in the
   // widgets.
   protected BObject doSaveValue(BObject obj, Context context)
   {
       value = (BResourceFileInformation)obj;
       String resourceFile = value.getResourceFile().toString();

       // if the component holds a .sax file and the field shows a .sab file, keep the .sax name
        if ((resourceFile.toLowerCase().endsWith(".sax")) && (fieldResourceFile.getText().toLowerCase().endsWith(".sab")))
        {
        	fieldResourceFile.setText(resourceFile);
        }

        BOrd rford;
        // An empty field stores a null ord and shows an information dialog, but the save still
        // goes on.
        if (fieldResourceFile.getText().length() == 0)
        {
            rford = BOrd.NULL;

            BDialog.info(getWbShell(), lex.getText("resourceFileInfo.resFile"), lex.getText("resourceFileInfo.blankMsg"));
        }
        else
        {
            rford = BOrd.make(fieldResourceFile.getText());
        }

        // Null ords are skipped because only a real path can be made relative to the session.
        if (!rford.isNull()) rford = rford.relativizeToSession();

        // A new resource file name clears the library field, then the component's
        // doResourceFileChanged returns the derived library path; the graphic names and unit
        // system are read back from the component afterwards.
        if (!(rford.isNull()) && !((rford.toString()).equalsIgnoreCase(resourceFileNameSave)))
        {
        	fieldLibraryFile.setText("");


               String newLibraryFile = value.doResourceFileChanged(value);
               fieldLibraryFile.setText(newLibraryFile);

   	      fieldWBGraphicFile.setText(value.getWBGraphicFileName());
   	      fieldWBAssoGraphicFile2.setText(value.getWBAssociatedGraphicFileName2());
   	      fieldWBAssoGraphicFile3.setText(value.getWBAssociatedGraphicFileName3());

           int sysOfUnits = value.getSystemOfUnits();
           fieldSystemOfUnits.setEnabled(true);

           // 0 selects metric; any other value, including -1, selects imperial.
           if (sysOfUnits == 0) //metric
           {
            	fieldSystemOfUnits.setSelectedItem(matchSelectedItem(lex.getText("systemOfUnits.metric")));
           }
           else //imperial
           {
           	fieldSystemOfUnits.setSelectedItem(matchSelectedItem(lex.getText("systemOfUnits.imperial")));
           }
        }

        BOrd lford;
        if (fieldLibraryFile.getText().length() == 0)
        {
            lford = BOrd.NULL;
        }
        else
        {
            lford = BOrd.make(fieldLibraryFile.getText());

            if (!lford.isNull())
            {
                // Only a library that differs from the baseline, while the resource field text
                // contains ".caf" or ".csv", reloads graphic names and units from the library; for
                // example "site.caf" with a new library triggers it and "site.apd" does not.
                if(!(lford.toString().equalsIgnoreCase(systemLibraryNameSave)) && ((fieldResourceFile.getText().toLowerCase().indexOf(".caf") > -1) ||
                		(fieldResourceFile.getText().toLowerCase().indexOf(".csv") > -1)))
                {

                		value.setGraphicFilesFromLibrary(value, fieldLibraryFile.getText());

            	      fieldWBGraphicFile.setText(value.getWBGraphicFileName());
            	      fieldWBAssoGraphicFile2.setText(value.getWBAssociatedGraphicFileName2());
            	      fieldWBAssoGraphicFile3.setText(value.getWBAssociatedGraphicFileName3());

                   int sysOfUnits = value.getSystemOfUnits();
                   fieldSystemOfUnits.setEnabled(true);

                   if (sysOfUnits == 0) //metric
                   {
                   	fieldSystemOfUnits.setSelectedItem(matchSelectedItem(lex.getText("systemOfUnits.metric")));
                   }
                   else //imperial
                   {
                   	fieldSystemOfUnits.setSelectedItem(matchSelectedItem(lex.getText("systemOfUnits.imperial")));
                   }
                }

                // Relative to the session in both cases, so the stored ord matches what the browse
                // command writes into the field.
                lford = lford.relativizeToSession();
            }
        }

        String wb;
        if (fieldWBGraphicFile.getText().length() == 0)
        {
            wb = "";
        }
        else
        {
            wb = fieldWBGraphicFile.getText();
        }

        String wb2;
        if (fieldWBAssoGraphicFile2.getText().length() == 0)
        {
            wb2 = "";
        }
        else
        {
            wb2 = fieldWBAssoGraphicFile2.getText();
        }
        String wb3;
        if (fieldWBAssoGraphicFile3.getText().length() == 0)
        {
            wb3 = "";
        }
        else
        {
            wb3 = fieldWBAssoGraphicFile3.getText();
        }
        // The resource file is set last, after the library, options and shell, and the baselines
        // are then re-read from the component so the next save compares against what was stored.
        value.setSystemLibraryFile(lford);
        value.setSystemOfUnits(saveSystemOfUnits());

        // These three drop-downs hold name strings, so toString yields the stored name.
        value.setGraphicsType(fieldGraphicType.getSelectedItem().toString());
        value.setGraphicsBindingType(fieldGraphicBindingType.getSelectedItem().toString());
        value.setSaveResourceFilesWithStation(fieldSaveResFiles.getSelectedItem().toString());
        value.setWBGraphicFileName(wb);
        value.setWBAssociatedGraphicFileName2(wb2);
        value.setWBAssociatedGraphicFileName3(wb3);
        BWbShell s = getWbShell();
        // Passes the Workbench shell of this editor to the component.
        value.setShell(s);
        value.setResourceFile(rford);
        resourceFileNameSave = value.getResourceFile().toString();
        systemLibraryNameSave = value.getSystemLibraryFile().toString();

  	    return(value);
   }

   // Returns the uom of the selected Item, 0 for metric or 1 for imperial; no selection, an
   // exception or an item whose name is the empty-string literal give 1.
   private int saveSystemOfUnits()
   {
   		// The cast holds because loadSystemOfUnits adds Item objects, not strings, to this
   		// drop-down.
   		Item item = (Item) fieldSystemOfUnits.getSelectedItem();

         if(item != null)
         {
            try
            {
            	if(item.name == "")
            	   return 1;
            	else
               	return item.uom;
            }
            catch(Exception e)
            {
               e.printStackTrace();
               return 1; // if we get an error get the default which is imperial
            }
         }
         else
         {
               return 1; // if we get an error get the default which is imperial
         }
   }
   /* This method is called when the resource file field is changed (Action -> FieldResourceFileChanged)
   */

   public void doFieldResourceFileChanged()
   {
      // Stays null when the field is empty or already equals the component's name ignoring case,
      // which skips the reload below.
      BOrd rford = BOrd.NULL;
  		String rfiName = value.getResourceFile().toString();
		String filename = fieldResourceFile.getText();

   	if(filename.length() > 0 && !(filename.equalsIgnoreCase(rfiName))) // if the resource file field differs from the component, set it in the component
   	{
			rford = BOrd.make(filename);
            value.setResourceFile(rford);
   	}

      // Reloads only when the new name also differs from the baseline; for example typing "b.caf"
      // over a component and baseline holding "a.caf" sets it in the component and asks it for the
      // new library path.
      if (!(rford.isNull()) && !((rford.toString()).equalsIgnoreCase(resourceFileNameSave)))
      {
          String newLibraryFile = value.doResourceFileChanged(value);
          fieldLibraryFile.setText(newLibraryFile);
   	      fieldWBGraphicFile.setText(value.getWBGraphicFileName());
      }

     // enable the library file, system of units and graphic fields according to the import file type
      String sysLibFilePath = value.getSystemLibraryFile().toString();
      String wbGraphicFile = value.getWBGraphicFileName();

  	    boolean askSysOfUnits = true;
  	    
  	    // The extension checks and field updates run between enterBusy and exitBusy.
  	    enterBusy();


      // Extension test is a lower-cased substring search checked in this order: .apd, .caf, .csv,
      // then .sax or .sab; "Site.APD" takes the first branch.
      if(filename.toLowerCase().indexOf(".apd") > -1)
      {
  	    isCAFImport =false;
       	int sysOfUnits = value.getSystemOfUnits();

       	// A stored unit value of -1 leaves the unit drop-down enabled so the user can choose; 0 or
       	// 1 disables it.
       	askSysOfUnits = (sysOfUnits == -1) ? true : false;

            if (sysOfUnits == 0)
            fieldSystemOfUnits.setSelectedItem(matchSelectedItem(lex.getText("systemOfUnits.metric")));
            else //imp
            fieldSystemOfUnits.setSelectedItem(matchSelectedItem(lex.getText("systemOfUnits.imperial")));

       	fieldLibraryFile.setText(sysLibFilePath);
        fieldWBGraphicFile.setText(wbGraphicFile);
        fieldWBAssoGraphicFile2.setText(value.getWBAssociatedGraphicFileName2());
        fieldWBAssoGraphicFile3.setText(value.getWBAssociatedGraphicFileName3());

        fieldLibraryFile.setEditable(true);
        buttonLibraryFile.setEnabled(true);
        fieldSystemOfUnits.setEnabled(askSysOfUnits);
        fieldGraphicType.setEnabled(true);
        fieldGraphicBindingType.setEnabled(true);
        buttonWBGraphicFile.setEnabled(true);
        fieldWBGraphicFile.setEditable(true);

      }


       else if(filename.toLowerCase().indexOf(".caf") > -1)
       {
    	   isCAFImport =true;

        	int sysOfUnits = value.getSystemOfUnits();
            askSysOfUnits = (sysOfUnits == -1) ? true : false;

             if (sysOfUnits == 0)
             fieldSystemOfUnits.setSelectedItem(matchSelectedItem(lex.getText("systemOfUnits.metric")));
             else //imp
             fieldSystemOfUnits.setSelectedItem(matchSelectedItem(lex.getText("systemOfUnits.imperial")));

        	fieldLibraryFile.setText(sysLibFilePath);
  	        fieldWBGraphicFile.setText(wbGraphicFile);
  	        fieldWBAssoGraphicFile2.setText(value.getWBAssociatedGraphicFileName2());
  	        fieldWBAssoGraphicFile3.setText(value.getWBAssociatedGraphicFileName3());

            fieldLibraryFile.setEditable(true);
            buttonLibraryFile.setEnabled(true);
            fieldSystemOfUnits.setEnabled(askSysOfUnits);
            fieldGraphicType.setEnabled(true);
            fieldGraphicBindingType.setEnabled(true);
            buttonWBGraphicFile.setEnabled(true);
            fieldWBGraphicFile.setEditable(true);

       	}
       else if (filename.toLowerCase().indexOf(".csv") > -1)
       {
     	 // Only this flag is set here; the other branches do not reset it.
     	 isCSVImport =true;

         	int sysOfUnits = value.getSystemOfUnits();
             askSysOfUnits = (sysOfUnits == -1) ? true : false;

              if (sysOfUnits == 0)
              fieldSystemOfUnits.setSelectedItem(matchSelectedItem(lex.getText("systemOfUnits.metric")));
              else //imp
              fieldSystemOfUnits.setSelectedItem(matchSelectedItem(lex.getText("systemOfUnits.imperial")));

         	fieldLibraryFile.setText(sysLibFilePath);
   	        fieldWBGraphicFile.setText(wbGraphicFile);
   	        fieldWBAssoGraphicFile2.setText(value.getWBAssociatedGraphicFileName2());
   	        fieldWBAssoGraphicFile3.setText(value.getWBAssociatedGraphicFileName3());

             fieldLibraryFile.setEditable(true);
             buttonLibraryFile.setEnabled(true);
             fieldSystemOfUnits.setEnabled(askSysOfUnits);
             fieldGraphicType.setEnabled(true);
             fieldGraphicBindingType.setEnabled(true);
             buttonWBGraphicFile.setEnabled(true);
             fieldWBGraphicFile.setEditable(true);

   	}
      else if((filename.toLowerCase().indexOf(".sax") > -1)|| (filename.toLowerCase().indexOf(".sab") > -1))
      {
  	    // For .sax and .sab askSysOfUnits keeps its initial true, so the unit drop-down stays
  	    // enabled.
  	    isCAFImport =false;
      	value.getSystemOfUnits();

       	fieldLibraryFile.setText(sysLibFilePath);
        fieldWBGraphicFile.setText(wbGraphicFile);
        fieldWBAssoGraphicFile2.setText(value.getWBAssociatedGraphicFileName2());
        fieldWBAssoGraphicFile3.setText(value.getWBAssociatedGraphicFileName3());

        fieldLibraryFile.setEditable(true);
        buttonLibraryFile.setEnabled(true);
        fieldSystemOfUnits.setEnabled(askSysOfUnits);
        fieldGraphicType.setEnabled(true);
        fieldGraphicBindingType.setEnabled(true);
        buttonWBGraphicFile.setEnabled(true);
        fieldWBGraphicFile.setEditable(true);

      }
      else
      {
    	  // Any other extension forces imperial, disables the library field, its button and the
    	  // unit drop-down, and leaves the graphic fields editable.
    	  isCAFImport =false;

    	fieldSystemOfUnits.setSelectedItem(matchSelectedItem(lex.getText("systemOfUnits.imperial")));

    	fieldLibraryFile.setText("");
    	fieldWBGraphicFile.setText(wbGraphicFile);
    	fieldWBAssoGraphicFile2.setText(value.getWBAssociatedGraphicFileName2());
    	fieldWBAssoGraphicFile3.setText(value.getWBAssociatedGraphicFileName3());

        // The literal text "null" is what Browse treats like an empty field when choosing a start
        // directory.
        fieldLibraryFile.setText("null");
        fieldLibraryFile.setEditable(false);
        buttonLibraryFile.setEnabled(false);
        fieldSystemOfUnits.setEnabled(false);
        fieldGraphicType.setEnabled(true);
        fieldGraphicBindingType.setEnabled(true);
        buttonWBGraphicFile.setEnabled(true);
        fieldWBGraphicFile.setEditable(true);
      }

      changedResFile = true;
      exitBusy();


   }

/* This method is called when the library file field is changed (Action -> FieldLibraryFileChanged)
 */
   public void doFieldLibraryFileChanged()
   {
      changedLibraryFile = true;
   }


/* This method is called when the units of measure are changed (Action -> FieldUnitsOfMeasureChanged)
 */
   public void doFieldUnitsOfMeasureChanged()
   {
      changedSOU = true;
   }


/* This method is called when the graphics type is changed (Action -> FieldGraphicsTypeChanged)
 */
   public void doFieldGraphicsTypeChanged()
   {
      changedGraphicType = true;
   }

/* This method is called when the binding type is changed (Action -> FieldGraphicsBindingTypeChanged)
 */
   public void doFieldGraphicsBindingTypeChanged()
   {
      changedGraphicBindingType = true;
   }



/* This method is called when the workbench graphics file is changed (Action -> FieldWBGraphicFileChanged)
 */
   public void doFieldWBGraphicFileChanged()
   {
   	changedWBGraphicFile = true;
   }

/* This method is called when the resource files save option is changed (Action -> FieldSaveResFilesChanged)
 */
   public void doFieldSaveResFilesChanged()
   {
   	changedSaveResFiles = true;
   }

   // The array index becomes each Item's uom through list(), so metric must stay at index 0 and
   // imperial at 1 to match the 0-means-metric checks in this class.
   public String[] getSystemOfUnitsList()
   {
      String[] sl = new String[2];
      sl[0] = lex.getText("systemOfUnits.metric");
      sl[1] = lex.getText("systemOfUnits.imperial");

      return sl;
   }


   // Builds one Item per unit name; a null or empty lexicon text leaves a null slot, which every
   // caller skips.
   public Item[] list() throws Exception
   {
      String[] sl = getSystemOfUnitsList();
      Item[] myitems = new Item[sl.length];

      for(int i=0; i<sl.length; i++)
      {
         try
         {
              String name = sl[i];
              if (name == null || name.length() == 0) continue;

               // The display name is the friendly form of the lexicon text, and the index is the
               // unit value.
               myitems[i] = new Item(name, TextUtil.toFriendly(name), i);

         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
      }

      return myitems;
   }



   // Unit entry: `name` is the lexicon text matched by matchSelectedItem, displayName is what the
   // drop-down shows through toString, and uom is the unit value saved to the component.
   static class Item
   {
      Item(String sysName, String displayName, int uom)
      {
         this.name = sysName;
         this.displayName = displayName;
         this.uom = uom;
      }

      public String toString()
      {
         return displayName;
      }

      public String toDebugString()
      {
         return name + "/" + displayName;
      }

      String name;
      String displayName;
      int uom;
   }

   
   // For an N2 network only slot 0 is filled, with the "new" graphic; otherwise modern comes first
   // and new second.
   public String[] getGraphicsTypeList(Boolean isN2Network)
   {
      String[] sl = new String[2];
      
      if (isN2Network) {
    	  sl[0] = lex.getText("defaultgraphic.new");	  
      }
      else {
    	  sl[0] = lex.getText("defaultgraphic.modern");
    	  sl[1] = lex.getText("defaultgraphic.new");
      }

      return sl;
   }


   // Here the raw name is used for both name and display text, and a null slot from the N2 case
   // stays null.
   public GraphicTypeItem[] graphictypelist(Boolean isN2Network) throws Exception
   {
      String[] sl = getGraphicsTypeList(isN2Network);
      GraphicTypeItem[] myitems = new GraphicTypeItem[sl.length];

      for(int i=0; i<sl.length; i++)
      {
         try
         {
              String name = sl[i];
              if (name == null || name.length() == 0) continue;

               myitems[i] = new GraphicTypeItem(name, name, i);

         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
      }

      return myitems;
   }


   // Classic at index 0 is the fallback when no stored binding type matches.
   public String[] getGraphicsBindingTypeList()
   {
      String[] sl = new String[2];
      sl[0] = lex.getText("defaultgraphicbinding.classic");
      sl[1] = lex.getText("defaultgraphicbinding.new");

      return sl;
   }


   // Null or empty names leave a null slot that the loader skips.
   public GraphicBindingTypeItem[] Graphicbindingtypelist() throws Exception
   {
      String[] sl = getGraphicsBindingTypeList();
      GraphicBindingTypeItem[] myitems = new GraphicBindingTypeItem[sl.length];

      for(int i=0; i<sl.length; i++)
      {
         try
         {
              String name = sl[i];
              if (name == null || name.length() == 0) continue;

               myitems[i] = new GraphicBindingTypeItem(name, TextUtil.toFriendly(name), i);

         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
      }

      return myitems;
   }


   // "Do not save" at index 0 is the fallback when no stored value matches.
   public String[] getSaveResFilesTypeList()
   {
      String[] sl = new String[2];
      sl[0] = lex.getText("saveResourceFiles.donotsave");
      sl[1] = lex.getText("saveResourceFiles.save");
      return sl;
   }


   // Null or empty names leave a null slot that the loader skips.
   public SaveResFilesTypeItem[] Saveresfilestypelist() throws Exception
   {
      String[] sl = getSaveResFilesTypeList();
      SaveResFilesTypeItem[] myitems = new SaveResFilesTypeItem[sl.length];

      for(int i=0; i<sl.length; i++)
      {
         try
         {
              String name = sl[i];
              if (name == null || name.length() == 0) continue;

               myitems[i] = new SaveResFilesTypeItem(name, TextUtil.toFriendly(name), i);

         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
      }

      return myitems;
   }

   // Graphic-type entry; the loader adds only `name` to the drop-down.
   static class GraphicTypeItem
   {
      GraphicTypeItem(String sysName, String displayName, int graphictype)
      {
         this.name = sysName;
         this.displayName = displayName;
         this.graphictype = graphictype;
      }

      public String toString()
      {
         return displayName;
      }

      public String toDebugString()
      {
         return name + "/" + displayName;
      }

      String name;
      String displayName;
      int graphictype;
   }

   // Binding-type entry; the loader adds only `name` to the drop-down.
   static class GraphicBindingTypeItem
   {
      GraphicBindingTypeItem(String sysName, String displayName, int graphicbindingtype)
      {
         this.name = sysName;
         this.displayName = displayName;
         this.graphicbindingtype = graphicbindingtype;
      }

      public String toString()
      {
         return displayName;
      }

      public String toDebugString()
      {
         return name + "/" + displayName;
      }

      String name;
      String displayName;
      int graphicbindingtype;
   }

   // Save-option entry; the loader adds only `name` to the drop-down.
   static class SaveResFilesTypeItem
   {
      SaveResFilesTypeItem(String saveName, String displayName, int saveresfilestype)
      {
         this.name = saveName;
         this.displayName = displayName;
         this.saveresfilestype = saveresfilestype;
      }

      public String toString()
      {
         return displayName;
      }

      public String toDebugString()
      {
         return name + "/" + displayName;
      }

      String name;
      String displayName;
      int saveresfilestype;
   }

   /**
    * Command to browse to a file.
    */
   class Browse extends Command
   {
      /**
       * Which field this command serves, as passed by the constructor: 0 resource file, 1 library
       * file, 2 workbench graphic file.
       */
      int browseType;

      /**
       * Defaults to browsing for the resource file.
       */
      public Browse(BWidget owner)
      {
         super(owner, "");
         this.browseType = 0;
      }
      public Browse(BWidget owner, int type)
      {
         super(owner,"");
         browseType = type;
      }

      public BImage getIcon() { return browseIcon; }

      /**
       * Reads extension filters, builds the chooser for this browse type if needed, picks a start
       * directory from the field text, shows the chooser and writes the chosen path back into the
       * field; no artifact is returned.
       */
      public CommandArtifact doInvoke()
      {
          ResourceBundle bun = null;

          try {
              // A missing bundle leaves `bun` null, so getFilter returns null and the built-in
              // defaults below apply.
              bun = ResourceBundle.getBundle("com.rennovio.jciFxDriver.ui.FileFilters");
          }
          catch (Exception e) {
              System.out.println("error opening resource bundle");
          }

          // Comma-separated extensions in both cases; checkext lower-cases the picked extension
          // before an exact match, so the lower-case entries are the ones it hits.
          String resfilters = getFilter("resFileFilters", bun);
          if (resfilters == null) {
              resfilters="apd,APD,prn,PRN,dmo,DMO,vct,VCT,hmc,HMC,caf,CAF,txt,TXT,csv,CSV,sax,SAX,sab,SAB";
          }

          String libfilters = getFilter("libFileFilters", bun);
          if (libfilters == null) {
              libfilters="xml,XML";
          }

          // No default exists for the graphic file filters.
          String wbfilters = getFilter("wbGraphicFileFilters", bun);

         // Each chooser is built only for its own browse type and only when null, with an
         // extension filter and the module space as its only space.
         if ( (browseType == 0) && (chooserResourceFile == null))
         {
            chooserResourceFile = BFileChooser.makeOpen(getOwner());
            
            chooserResourceFile.addFilter(new ExtFileFilter(lex.getText("resourceFileInfo.resFileFilter"), TextUtil.split(resfilters,',')));
            chooserResourceFile.setSpaces(new BSpace[] { BModuleSpace.INSTANCE });
         }
         else if ( (browseType == 1) && (chooserLibraryFile == null))
         {
            chooserLibraryFile = BFileChooser.makeOpen(getOwner());
            chooserLibraryFile.addFilter(new ExtFileFilter(lex.getText("resourceFileInfo.sysLibFilter"), TextUtil.split(libfilters,',')));
            chooserLibraryFile.setSpaces(new BSpace[] { BModuleSpace.INSTANCE });
         }
         else if ( (browseType == 2) && (chooserWBGraphicFile == null))
         {
        	chooserWBGraphicFile = BFileChooser.makeOpen(getOwner());
        	chooserWBGraphicFile.addFilter(new ExtFileFilter(lex.getText("resourceFileInfo.GraphicFileFilter"), TextUtil.split(wbfilters,',')));
        	chooserWBGraphicFile.setSpaces(new BSpace[] { BModuleSpace.INSTANCE });
         }

         if (browseType == 0)
         {
        	    String s = fieldResourceFile.getText();
            	// An empty field, or the text "null", starts the chooser in the last accepted
            	// directory or else the Niagara user home; otherwise it starts at the field's own
            	// path, and a path that cannot be used is ignored.
            	if ((s.length() == 0) || (s.equals("null")))
              {
                  if (lastDir == null)
                  {	
                	  try {
                		  chooserResourceFile.setCurrentDirectory(BOrd.make(Sys.getNiagaraUserHome().toString()));
                	  }catch (Exception ex) {
						//ignore
					}
                  }
                  else {
                  chooserResourceFile.setCurrentDirectory(lastDir);
                  }
              }
              else
              {
            		 try{
            	    chooserResourceFile.setCurrentDirectory(BOrd.make(fieldResourceFile.getText()));
            		 }catch(Exception ex){
            		 }
              }

              // A null result means the dialog was cancelled and the field is left unchanged.
              BOrd ord = chooserResourceFile.show();
              if (ord != null)
              {
            	  // The extension is the text after the last dot: "file:^x/site.CAF" gives "CAF",
            	  // lower-cased to "caf"; a name without a dot gives the whole string, which fails
            	  // the check and clears the field.
            	  int dotpos = ord.toString(null).lastIndexOf('.');
             	  String extension = ord.toString(null).substring(dotpos+1);

             	  if (checkext(extension.toLowerCase(),TextUtil.split(resfilters,',')))
             		  fieldResourceFile.setText(ord.relativizeToSession().toString());
             	  else {
             		  ord =null;
             		  fieldResourceFile.setText("");
             	  }
              }
              // The directory is remembered only after an accepted pick, in the static lastDir
              // shared by all editors.
              if (ord != null) lastDir = chooserResourceFile.getCurrentDirectory();

              // Dropped so the next browse rebuilds the chooser.
              chooserResourceFile= null;
         }
         else if (browseType == 1)
         {
            String l = fieldLibraryFile.getText();
            if ((l.length() == 0) || (l.equals("null")))
            {
               // The default start is enum_values.xml in the sysLib folder under the Niagara home;
               // backslashes become slashes, so a home of "C:\niagara" yields
               // "C:/niagara/jciStandards/sysLib//enum_values.xml".
               String homeDir = SystemFiles.getNiagaraHomeDirectory().getPath();
               String libdir ="jciStandards\\sysLib\\";
               String libraryFilePath = homeDir + "/" + libdir + "/enum_values.xml";

               libraryFilePath = TextUtil.replace(libraryFilePath, "\\", "/");


               chooserLibraryFile.setCurrentDirectory(BOrd.make(libraryFilePath));
            }
            else
            {
      		 try{
            chooserLibraryFile.setCurrentDirectory(BOrd.make(fieldLibraryFile.getText()));
      		 }catch(Exception ex){
      		 }
            }

            BOrd ord = chooserLibraryFile.show();
            if (ord != null)
            {
         	   	fieldLibraryFile.setText(ord.relativizeToSession().toString());
         	   	// Sets the library-changed flag directly after a pick.
         	   	doFieldLibraryFileChanged();
            }
            chooserLibraryFile = null;

  		}
         else if (browseType == 2)
         {
            String l = fieldWBGraphicFile.getText();
            if ((l.length() == 0) || (l.equals("null")))
            {
               // Same path building as the library case, ending in sysPxFile/OtherGraphic.px.
               String homeDir = SystemFiles.getNiagaraHomeDirectory().getPath();
               String graphicdir ="jciStandards\\sysPxFile\\";
               String graphicFilePath = homeDir + "/" + graphicdir + "/OtherGraphic.px";
               graphicFilePath = TextUtil.replace(graphicFilePath, "\\", "/");

               chooserWBGraphicFile.setCurrentDirectory(BOrd.make(graphicFilePath));
            }


            else
            {
              // If the field's path cannot be used, the Niagara user home is tried; a second
              // failure is only printed.
              try {
              		chooserWBGraphicFile.setCurrentDirectory(BOrd.make(l));
              	  }
              catch(Exception ex){
              try {
              		chooserWBGraphicFile.setCurrentDirectory(BOrd.make(Sys.getNiagaraUserHome().toString()));
              	  }
              catch(Exception ex2){
            	  ex2.printStackTrace();
            }
            }
            }

              	BOrd ord = chooserWBGraphicFile.show();
            if (ord != null)
            {
                  fieldWBGraphicFile.setText(ord.relativizeToSession().toString());

            	   	// A newly picked main graphic clears the two associated graphic names.
            	   	fieldWBAssoGraphicFile2.setText("");
              		fieldWBAssoGraphicFile3.setText("");
             }
            chooserWBGraphicFile = null;
         }

         return null;


      }

      /**
       * Returns the bundle's text for the key, or null when the bundle is null or the key lookup
       * throws.
       */
      private String getFilter(String key, ResourceBundle bun) {
          String res = null;
          try {
              if (bun!=null) {
                  res = bun.getString(key);
              }
          }
          catch (Exception e) {
          }

          return res;

      }


      /**
       * Exact, case-sensitive comparison; returns true at the first equal entry.
       */
      private boolean checkext(String extension, String[] resfilters) {
    	  boolean res = false;
    	  for (int i=0; i<resfilters.length;++i) {
    		  if (extension.equals(resfilters[i])){
    			  res = true;
    			  break;
    		  }
    	  }
    	  return res;
      }

   }

   // Static, so the last accepted resource-file directory carries over to every editor instance.
   static BOrd lastDir = null;
   static BImage browseIcon = BImage.make("module://icons/x16/open.png");
   BTextField fieldResourceFile;
   BButton buttonResourceFile;
   BTextField fieldLibraryFile;
   BButton buttonLibraryFile;

  BLabel labelResourceFile;
  BLabel labelLibraryFile;
  BLabel labelSystemOfUnits;
  BLabel labelDummy;

  BLabel labelGraphicType;
  BLabel labelGraphicBindingType;
  BLabel labelDummy1;

  BLabel labelDummy2;

  BLabel labelSaveResFiles;
  BLabel labelDummy3;

  BTextField fieldWBGraphicFile;
  BTextField fieldWBAssoGraphicFile2;
  BTextField fieldWBAssoGraphicFile3;
  BButton buttonWBGraphicFile;
  BLabel labelWBGraphicFile;

   // Lexicon of the jciFxDriver module, the source of every label, dialog text and drop-down name
   // used here.
   final static Lexicon lex = Lexicon.make("jciFxDriver");

   // The component being edited, set by doLoadValue and doSaveValue and read by the action
   // handlers.
   BResourceFileInformation value;

   BListDropDown fieldSystemOfUnits;
   BListDropDown fieldGraphicType;
   BListDropDown fieldGraphicBindingType;
   BListDropDown fieldSaveResFiles;


   // Flags set by the action handlers and by Browse.
   boolean changedResFile = false;
   boolean changedLibraryFile = false;
   boolean changedSOU = false;
   boolean changedWBGraphicFile = false;
   boolean changedSaveResFiles = false;
   boolean changedGraphicType = false;
   boolean changedGraphicBindingType = false;

   // Names recorded at load and after each save, compared ignoring case to detect a changed
   // resource or library file.
   public String resourceFileNameSave = "";
   public String systemLibraryNameSave = "";
   public HashMap<String, String> allBacoids;
   protected HashMap<String, Object> librarygraphicfiles;

    XParser xparSysLibFile;
    boolean isCAFImport =false;
    boolean isCSVImport =false;
    // Item arrays built on the first load of each drop-down and reused by the later selections and
    // by matchSelectedItem.
    Item[] items;
    GraphicTypeItem[] gtitems;
    GraphicBindingTypeItem[] gbtitems;
    SaveResFilesTypeItem[] srfitems;
}
