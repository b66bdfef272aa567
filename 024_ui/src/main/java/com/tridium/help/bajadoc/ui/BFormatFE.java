package com.tridium.help.bajadoc.ui;

import com.tridium.workbench.fieldeditors.BStringFE;

import javax.baja.gx.BSize;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BToolBar;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.util.BFormat;
import javax.baja.util.Lexicon;
import javax.baja.workbench.commands.HtmlHelpCommand;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

///////////////////////////////////////////////////////////////////////////
// FieldEditor Definition
///////////////////////////////////////////////////////////////////////////

/**
 * Field editor for a Format type value.
 */

@NiagaraType(agent = @AgentOn(types = "baja:Format"))
@NiagaraAction(name = "formatModified")
public class BFormatFE extends BWbFieldEditor
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

//------------------------------------------------------------------------
// Action "formatModified"
//------------------------------------------------------------------------
  
  /**
   * Slot for the {@code formatModified} action.
   * @see com.tridium.help.bajadoc.ui.BFormatFE#formatModified()
   */
  @Generated
  public static final Action formatModified = newAction(0,null);
  
  /**
   * Invoke the {@code formatModified} action.
   * @see com.tridium.help.bajadoc.ui.BFormatFE#formatModified
   */
  @Generated
  public void formatModified() { invoke(formatModified,null,null); }

//------------------------------------------------------------------------
// Type
//------------------------------------------------------------------------

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BFormatFE.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/  
  
  /**
   * Constructor.
   */
  public BFormatFE()
  {  
    Lexicon lex = Lexicon.make(getClass());
    defaultDescription=lex.get("bformatfe.help");
    
    if (defaultDescription==null)
    {
      setContent(format);
    }
    else
    {
      help = new BButton(new HtmlHelpCommand(this,BFormat.TYPE.getDisplayName(null),defaultDescription, BSize.make(500.0,400.0),getCurrentContext()));
      help.setFocusTraversable(false);
      BToolBar toolbar=new BToolBar();
      toolbar.setOrientation(BOrientation.vertical);
      toolbar.add(null,help);
      BEdgePane edge = new BEdgePane();
      edge.setCenter(format);
      edge.setRight(toolbar);
      setContent(edge);
    }
    linkTo(format, BWbFieldEditor.pluginModified,formatModified);
    linkTo(format, BWbFieldEditor.actionPerformed,actionPerformed);
  }
  
  @Override
  protected void doSetReadonly(boolean readonly)
  {
    format.setReadonly(readonly);
   }

  /*  the value loaded is the BFormat
   * @see javax.baja.workbench.fieldeditor.BWbFieldEditor#doLoadValue(javax.baja.sys.BObject, javax.baja.sys.Context)
   */
  @Override
  protected void doLoadValue(BObject value, Context context)
  {
    if (help!=null)
    {
      String formatHelpText=(context!=null && context.getFacets()!=null)?context.getFacets().gets("helpText",null):null;
      if (formatHelpText==null)
        formatHelpText=defaultDescription;
      else if (formatHelpText.startsWith("%lexicon("))
        formatHelpText=BFormat.format(formatHelpText, null, context);
       ((HtmlHelpCommand)help.getCommand()).setHelpText(formatHelpText);
    }
    format.loadValue(value,context);
  }


  @Override
  protected BObject doSaveValue(BObject value, Context context) throws Exception
  {
    return BFormat.make(format.saveValue(value,context).toString());
  }

  public void doFormatModified()
  {
    //When the plugin modifies the format, set modified on this
    setModified();
  }

  private final BStringFE format = new BStringFE();
  private BButton help;
  private static String defaultDescription; // set in constructor
}
