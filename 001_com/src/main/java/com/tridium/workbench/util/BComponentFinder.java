package com.tridium.workbench.util;

import com.tridium.workbench.fieldeditors.BTypeSpecFE;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.gx.BImage;
import javax.baja.gx.IRectGeom;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.naming.SlotPath;
import javax.baja.naming.SyntaxException;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.commands.ReflectCommand;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.options.BMruTextDropDown;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.ui.table.DynamicTableModel;
import javax.baja.ui.table.TableController;
import javax.baja.ui.util.BTitlePane;
import javax.baja.ui.wizard.BWizardHeader;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

/**
 * Finder dialog.
 */
@NiagaraType
/**
 * Find a component
 */
@NiagaraAction(
  name = "find"
)
public class BComponentFinder extends BDialog
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Action find

  /**
   * Slot for the {@code find} action.
   * @see com.tridium.workbench.util.BComponentFinder#find()
   */

@Generated
  public static final Action find = newAction(0, null);

  /**
   * Invoke the {@code find} action.
   * @see com.tridium.workbench.util.BComponentFinder#find()
   */
@Generated
  public void find() { invoke(find, null, null); }

  //endregion Action find

  //region Type

@Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BComponentFinder.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  private static final char PERCENT_SIGN = '%';
  private static final char ASTERISK = '*';
  private static final char UNDER_SCORE = '_';
  private static final char ESCAPE = '\\';

  public static void open(BWbShell shell, String caption, BComponent base)
  {
    BComponentFinder f = new BComponentFinder(shell, caption, base);
    if(lastBounds == null)
      f.setBoundsCenteredOnOwner();
    else
      f.setScreenBounds(lastBounds.x(), lastBounds.y(), lastBounds.width(), lastBounds.height());
    f.open();
  }

  public BComponentFinder() { throw new IllegalStateException(); }
  public BComponentFinder(BWbShell shell, String caption, BComponent base)
  {
    super(shell, caption, false);

    this.shell        = shell;
    this.base         = base;
    this.findCommand  = new FindCommand(this);
    this.model        = new DefaultTableModel(new String[] { "", "" });
    DynamicTableModel m = new DynamicTableModel(model);
    m.setColumnShowable(0, false);
    m.setColumnShowable(1, true);

    table = new BTable(m);
    table.setController(new Controller());
    table.setHeaderVisible(false);
    table.setMultipleSelection(false);

    BFacets facets = BFacets.make("targetType", baseType.toString());
    facets = BFacets.make(facets, "showAbstract", BBoolean.TRUE);
    name     = new BMruTextDropDown("componentFinder");
    linkTo(name.getEditor(), BTextField.actionPerformed, find);
    spec     = new BTypeSpecFE();
    spec.loadValue(lastType, facets);

    BGridPane grid = new BGridPane(2);
    grid.setStretchColumn(1);
    grid.setHalign(BHalign.left);
    grid.setColumnAlign(BHalign.fill);
    grid.setValign(BValign.top);
    grid.add(null, new BLabel(lex.getText("componentFinder.name"), BHalign.left));
    grid.add(null, name);
    grid.add(null, new BLabel(lex.getText("componentFinder.type"), BHalign.left));
    grid.add(null, spec);

    BGridPane b = new BGridPane(1);
    b.setValign(BValign.top);
    b.add(null, new BButton(findCommand));

    BEdgePane edge = new BEdgePane();
    edge.setCenter(grid);
    edge.setRight(new BBorderPane(b, 0, 0, 0, 10));

    BEdgePane center = new BEdgePane();
    center.setTop(new BBorderPane(edge, 15, 10, 15, 10));
    center.setCenter(new BBorderPane(BTitlePane.makePane(lex.getText("componentFinder.results"), table), 0, 10, 0, 10));

    BGridPane actions = new BGridPane(1);
    actions.add(null, new BButton(new ReflectCommand(this, lex.getText("componentFinder.close"), "close")));

    BEdgePane content = new BEdgePane();
    content.setTop(new BWizardHeader(wizIcon, lex.getText("componentFinder.wizardTitle")));
    content.setCenter(center);
    content.setBottom(new BBorderPane(actions));

    setContent(content);
  }

  public void computePreferredSize()
  {
    setPreferredSize(570, 400);
  }

  public void doFind()
  {
    findCommand.invoke();
  }

  public void windowClosing(BWindowEvent event)
  {
    close();
  }

  public void hyperlink(int row)
  {
    if(row < 0) return;
    String slotPath = (String)model.getValueAt(row, 0);
    BOrd   ord      = BOrd.make(base.getNavOrd(), "slot:"+slotPath);
    shell.hyperlink(ord);
  }

  public void close()
  {
    lastBounds = getScreenBounds();
    super.close();
  }

  //region FindCommand
  class FindCommand extends Command
  {
    public FindCommand(BWidget owner) { super(owner, lex.getText("componentFinder.find")); }

    public CommandArtifact doInvoke() throws Exception
    {
      model.removeAllRows();
      table.getSelection().deselectAll();
      table.relayout();

      String s = name.getTextAndSave();
      StringBuilder query = new StringBuilder("bql:select toPathString,toDisplayPathString,icon.encodeToString");
      BTypeSpec from = (BTypeSpec)spec.saveValue();
      if(from.isNull()) from = baseType;
      lastType = from;
      query.append(" from ").append(from);
      if (!s.isEmpty()) query
          .append(" where name like '")
          .append(escapeName(s))
          .append('\'');

      BITable<BIObject> dataTable;
      BOrd ord = BOrd.make(base.getNavOrd(), BOrd.make(query.toString()));
      try
      {
        dataTable = (BITable)ord.resolve(base).get();
      }
      catch(Exception e)
      {
        String message = lex.getText("componentFinder.find.error", new Object[] { s });
        throw new SyntaxException(message);
      }

      Column c0 = dataTable.getColumns().get(0);
      Column c1 = dataTable.getColumns().get(1);
      Column c2 = dataTable.getColumns().get(2);
      try (TableCursor<BIObject> cursor = dataTable.cursor())
      {
        while(cursor.next())
        {
          String encodedIcon = cursor.cell(c2).toString();
          BImage icon = BImage.make(BOrdList.make(encodedIcon));
          model.addRow(icon, new String[] { cursor.cell(c0).toString(), cursor.cell(c1).toString() });
        }
      }
      table.relayout();

      return null;
    }
  }
  //endregion

  ////////////////////////////////////////////////////////////////
  // Utils
  ////////////////////////////////////////////////////////////////

  /**
   * Escape any Strings of Text available to be escaped.
   * If a substring does not need escaping, then the characters are not altered.
   */
  private static String escapeName(String name)
  {
    final int length = name.length();
    StringBuilder result = new StringBuilder(length);

    // Indices to use to track prior substrings to be escaped
    int i0 = 0;
    int i1 = 0;

    char curChar;
    for(int i = 0; i < length; ++i)
    {
      curChar = name.charAt(i);
      // Escape any unescaped wildcards
      switch(curChar)
      {
        // Escape any wildcards by themselves
        case ASTERISK:
        case UNDER_SCORE:
        case PERCENT_SIGN:
        {
          // if prior substring needs escaping, then do it
          i1 = i - i0;
          if(i1 > 0)
          {
            result.append(SlotPath.escape(name.substring(i0, i)));
          }

          //And the wildcard char itself since it does not need additional escaping,
          result.append(name.charAt(i));

          // Must exclude the position of the wildcard char itself from the next substring
          i0 = i + 1;
          break;
        }
        case ESCAPE:
        {
          // Escape characters that are escaped earlier.
          if(i + 1 < length)
          {
            // escape any prior substring
            i1 = i - i0;
            if(i1 > 0)
            {
              result.append(SlotPath.escape(name.substring(i0, i)));
            }
            // the escaped char starts the next substring, so it is escaped as plain name text
            i0 = ++i;
          }
          break;
        }
        default:
          // Intentionally do nothing
      }
    }
    // Attach any remaining substring
    i1 = length - i0;
    if(i1 > 0)
    {
      result.append(SlotPath.escape(name.substring(i0, length)));
    }
    return result.toString();

  }
    
  ////////////////////////////////////////////////////////////////
  // Controller
  ////////////////////////////////////////////////////////////////
  
  class Controller extends TableController
  {
    public void handleEnter(BKeyEvent keyEvent)
    {
      super.handleEnter(keyEvent);
      hyperlink(getSelection().getRow());
    }
    
    public void cellDoubleClicked(BMouseEvent mouseEvent, int row, int col)
    {
      super.cellDoubleClicked(mouseEvent, row, col);
      hyperlink(row);
    }
  }
  
  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  private static BImage wizIcon = BImage.make("module://icons/x32/magnifyingGlass.png");
  private static Lexicon lex = Lexicon.make("workbench");

  private static IRectGeom lastBounds;
  private static BTypeSpec baseType = BComponent.TYPE.getTypeSpec();
  private static BTypeSpec lastType = baseType;

  private BWbShell shell;
  private BComponent base;

  private FindCommand findCommand;
  private String result = null;
  private BTable table;
  private DefaultTableModel model;

  private BMruTextDropDown name;
  private BTypeSpecFE spec;
}
