/*
 * Shows a parser's import points in a modal dialog where the user reviews and edits them before
 * import. setParser copies the parser's point rows into ptrows and builds the layout: the points
 * table above an editor form, with Skip and Update buttons along the bottom. The table model, cell
 * renderer and controller all read the shared ptrows array by row index, and the editor widgets
 * are filled from and written back to those rows. Clicking a row loads it into the editors, Save
 * writes the editors back to the selected rows, and Update or Skip closes the dialog with
 * dialogResult set to 1 or 2. The caller then reads dialogResult and, after Update,
 * getUpdatedPoints.
 */
package com.rennovio.jciCoreParser.ui;

import com.rennovio.jciCoreParser.BJciAbstractParseImportFile;
import com.rennovio.jciCoreParser.util.JciImportPoint;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.gx.Graphics;
import javax.baja.nre.util.Array;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BBorder;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableCellRenderer;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableModel;
import javax.baja.ui.table.TableSelection;
import javax.baja.ui.util.BTitlePane;
import javax.baja.util.Lexicon;

public class BJciImportDialog extends  BDialog
{

  /*
  properties
  */
  public BJciAbstractParseImportFile getParser()    { return parser; }    
  /**
   * Builds the whole dialog body, so it must run before the dialog is shown. It writes into
   * content, which only the three-argument constructor creates, so it needs that constructor. The
   * table model reads ptrows, so ptrows is filled before the points pane is built.
   */
  public void setParser(BJciAbstractParseImportFile parser)    
  { 
   this.parser = parser; 
      ptrows = parser.importPointrows.copy();
      BBorderPane ptPane = new BBorderPane(buildImportPointsPane(), 5, 5, 5, 5);
      BBorderPane btnBorderPane = new BBorderPane (makeEditButtonPane(), 5, 5, 5, 5);
      btnBorderPane.setBorder( BBorder.solid);
      content.setCenter(ptPane);
      content.setBottom(btnBorderPane);
      setContent(content);
  
  }
  
  public String getTest()  { return test; }
  public void setTest(String test)  { this.test = test; }

  /**
   * Returns null until Update has been pressed, because only doUpdate assigns updatedptrows.
   */
  public Array getUpdatedPoints() { return updatedptrows; }
  
//////////////////////////////////////////////////////////////////////////////////
//initial point edit buttons
//////////////////////////////////////////////////////////////////////////////////
private BGridPane makeEditButtonPane()
{
        BGridPane buttonPane = new BGridPane();
        skipCmd = new Skip(this);
        updateCmd = new Update(this);
        bUpdate = BAbstractButton.make(updateCmd);
        bSkip = BAbstractButton.make(skipCmd);
        bUpdate.setEnabled(true);
        bSkip.setEnabled(true);

        BInsets insets = BInsets.make(5);
        bUpdate.setPadding(insets);
        bSkip.setPadding(insets);
                     
        // The pane fills left to right in two columns, so Skip sits to the left of Update.
        buttonPane.add("bSkip", bSkip);
        buttonPane.add("bUpdate", bUpdate);
        
        buttonPane.setColumnCount(2);
        return buttonPane;
}
// //////////////////////////////////////////////////////////////////////////////////
//     ImportPoint part of edit
//     create a table of import points and the edit widgets
//  ///////////////////////////////////////////////////////////////////////////////
  public BWidget buildImportPointsPane()
  {    
    // Points table
        ImportPointstable = new BTable(new ImportPointTableModel(), new ImportPointController());
        ImportPointstable.setCellRenderer(new CellRenderer());  //colors etc
        // Forces the table to read the row count and cells from ptrows, which setParser has
        // already filled.
        ImportPointstable.getModel().updateTable(true);
        String tableTitle = lex.getText("importDialog.pttablelabel");
        BWidget editFieldsPane = buildImportPointFieldEditors();
        BScrollPane editFieldsScrollPane = new BScrollPane(editFieldsPane);
        BColor c = BColor.lightGray;
        editFieldsScrollPane.setViewportBackground(c.toBrush());
        BTitlePane titlePane = BTitlePane.makePane(tableTitle, ImportPointstable);
        BSplitPane tableAndFieldsContent = new BSplitPane(titlePane, editFieldsScrollPane);
        tableAndFieldsContent.setOrientation(BOrientation.vertical);
        // The table and its title sit in the upper part of the split, and the scrollable editor
        // form sits below it.
        tableAndFieldsContent.setDividerPosition(75);
    
    return tableAndFieldsContent; 
  }
  
  public BWidget buildImportPointFieldEditors()
  { 
    // The pane has two columns, so each label is followed by its editor on the same row. Each
    // check box is paired with an empty label to keep that pairing for the rows that follow.
    BGridPane pane = new BGridPane(2);
    pane.setValign(BValign.top);
    pane.setHalign(BHalign.left);
    //name
    nameEdit = new BTextField("", 40, true);
    pane.add(null, new BLabel( lex.getText("importDialog.namelabel")));  
    pane.add(null, nameEdit);      
    niagaraPtTypeDropDown = new BListDropDown();   
    // The drop-down offers the three lexicon texts in ptTypeSelections. doFillPointEdit later
    // selects one of them by the point's type string.
    for (int i=0;i<ptTypeSelections.length;i++)
    {
      niagaraPtTypeDropDown.getList().addItem(ptTypeSelections[i]);
    }
    pane.add(null, new BLabel( lex.getText("importDialog.pointtypelabel")));  
    pane.add(null, niagaraPtTypeDropDown);    
    importCheck = new BCheckBox( lex.getText("importDialog.importlabel"));
    pane.add(null,  importCheck); 
    pane.add(null,new BLabel(""));  
    readOnlyCheck = new BCheckBox( lex.getText("importDialog.readonlylabel"));
    pane.add(null, readOnlyCheck);
    pane.add(null,new BLabel(""));  

    saveCmd = new Save(this);
    resetCmd = new Reset(this);
    bSave =  BAbstractButton.make(saveCmd);
    bReset = BAbstractButton.make(resetCmd);
    bSave.setEnabled(true);
    bReset.setEnabled(true);
           
    pane.add("bSave", bSave);
    pane.add("bReset", bReset);
    pane.setColumnCount(2);
    BBorderPane bpane = new BBorderPane(pane, 5, 5, 5, 5);
    return bpane;
  }
  /*columns*/
  class ImportPointTableModel extends TableModel
  {
      public boolean isColumnSortable(int col) { return false; }
      /**
       * Rows come directly from ptrows, so changes made there appear after updateTable or repaint.
       */
      public int getRowCount() { return ptrows.size(); }
      public int getColumnCount() { return ptscolumcount ; }
      public String getColumnName(int col)
      {
          switch(col)
          {
              case COL_NAME:     return  lex.getText ("importDialog.namecol");
              case COL_NIAGARA_PT_TYPE: return  lex.getText ("importDialog.niagarapttypecol");
              case COL_READONLY:     return  lex.getText ("importDialog.readonlycol");
              case COL_IMPORT:     return  lex.getText ("importDialog.importcol");
         }
          return "???";
      }
      public Object getValueAt(int row, int col)
      {
            JciImportPoint point = (JciImportPoint)ptrows.get(row);
            switch(col)
            {  
                case COL_NAME:     return point.getName();
                case COL_NIAGARA_PT_TYPE:     return point.getNiagaraPointType();
                case COL_READONLY:     
                  // The two flag columns return "true" or "false" text, but CellRenderer.paintCell
                  // draws a check icon for those columns instead of this text.
                  return String.valueOf(point.isReadOnly());
                case COL_IMPORT:     
                  return String.valueOf(point.isImportEnabled());
                
            }
            return "???";
      }
  }
  /*Color*/
  class CellRenderer extends TableCellRenderer
  {
      /**
       * Text is black for points marked for import and dark gray for the others. A row index past
       * the end of ptrows falls back to the default brush instead of throwing.
       */
      public BBrush getForeground(Cell cell)
      {
        BBrush fg = super.getForeground(cell);
        try
        {
          JciImportPoint   point = (JciImportPoint)ptrows.get(cell.row);
          BColor c = null;
          if (point.isImportEnabled())
            c =  BColor.black;
          else
            c = BColor.darkGray;
            
          return c == null ? fg : c.toBrush();
        }
        catch(IndexOutOfBoundsException e) { return fg; }
      }
      /**
       * Every existing row gets a white background. The lookup only serves to route an
       * out-of-range row to the default brush.
       */
      public BBrush getBackground(Cell cell)
      {
        BBrush bg = super.getBackground(cell);
        try
        {
          ptrows.get(cell.row);
           BColor c = null;
           c =  BColor.white;
            
          return c == null ? bg : c.toBrush();
        }
        catch(IndexOutOfBoundsException e) { return bg; }
      }
      public BBrush getSelectionForeground(Cell cell)
      {
        if (cell.column == COL_NAME)
        {
          ptrows.get(cell.row);
        }
        // selected cells always show a white foreground
        BColor c = null;
        c =  BColor.white;
        if (c != null) return c.toBrush();
        return getForeground(cell);
      }
      /**
       * Selected cells always get a light sky blue background, so the getBackground fallback is
       * never reached.
       */
      public BBrush getSelectionBackground(Cell cell)
      {
           BColor c = null;
          c =  BColor.lightSkyBlue;
          if (c != null) return c.toBrush();
           
        return getBackground(cell);
      }
      /**
       * Only the read-only and import columns are custom-painted. They get the plain background,
       * plus the check icon at x 10, y 0 when the flag is true. Every other column uses the
       * default text painting.
       */
      public void paintCell(Graphics g, Cell cell)
      {            
        JciImportPoint  point = (JciImportPoint)ptrows.get(cell.row);
        boolean check = false;
        switch(cell.column)
        {
            case COL_READONLY:   
              check = point.isReadOnly(); 
              break;
            case COL_IMPORT:  
               check = point.isImportEnabled(); 
              break;
            default:  
              super.paintCell(g, cell);
              return;
            
        }
        paintCellBackground(g, cell);
        if (check)
        {
           g.drawImage(checkIcon, 10, 0);
        }
      }
  }
  /*EVENTS*/
  class ImportPointController extends TableController
  {
        /**
         * After the base class handles the key, for example moving the selection with the arrow
         * keys, the newly selected row is loaded into the editors. Any key also re-enables all
         * four buttons, undoing the disabling done by Save and Reset.
         */
        public void keyPressed(BKeyEvent event)
        {
            bReset.setEnabled(true);
            bSave.setEnabled(true);
            bSkip.setEnabled(true);
            bUpdate.setEnabled(true);
            super.keyPressed(event);
            event.getKeyCode();
            
            BTable table = getTable();

            TableSelection sel = table.getSelection();
            int row = sel.getRow();
            // A negative row means nothing is selected, so the editors keep their current
            // contents.
            if (row < 0) return;
            JciImportPoint  ptrow = (JciImportPoint)ptrows.get(row);
            doFillPointEdit(ptrow);
        }

        public void cellPopup(BMouseEvent event, int row, int col)
        {
           
        }

        public void cellDoubleClicked(BMouseEvent event, int row, int col)
        {
            ptrows.get(row);
        }
        
        /**
         * Like keyPressed, this re-enables the buttons first and then loads the pressed row into
         * the editors. The editors therefore show the flag values after any toggle below.
         */
        public void cellPressed(BMouseEvent event, int row, int col)
        {
            bReset.setEnabled(true);
            bSave.setEnabled(true);
            bSkip.setEnabled(true);
            bUpdate.setEnabled(true);
            super.cellPressed(event, row, col);
            JciImportPoint ptrow = (JciImportPoint)ptrows.get(row);
            // Clicking these cells changes the row at once, without Save.
            if (col==COL_IMPORT)
            {
              toggleImport(ptrow);
            }
            if (col==COL_READONLY)
            {
              toggleReadOnly(ptrow);
            }
            doFillPointEdit(ptrow);
       }
    }

/**
 * Flips the import flag on the shared row object and repaints, so the check icon and text color
 * update at once.
 */
public void toggleImport(JciImportPoint point)
{
  point.setImportEnabled(!point.isImportEnabled());
  ImportPointstable.repaint();
}
/**
 * Same as toggleImport, but for the read-only flag.
 */
public void toggleReadOnly(JciImportPoint point)
{
  point.setReadOnly(!point.isReadOnly());
  ImportPointstable.repaint();
}

/**
 * Copies one row into the editors without changing the row. Edits reach the row only through Save.
 */
public void doFillPointEdit(JciImportPoint ptrow)
{
  nameEdit.setText(ptrow.getName());
  importCheck.setSelected(ptrow.isImportEnabled() );
  readOnlyCheck.setSelected(ptrow.isReadOnly()); 
  niagaraPtTypeDropDown.getList().setSelectedItem(ptrow.getNiagaraPointType());
  
}
  class Skip extends  Command
  {
      Skip (BWidget owner) {  super(owner,  lex.getText("importDialog.buttonSkip"));}
      public CommandArtifact doInvoke() throws Exception {return doSkip();}
  }
  /**
   * Closes with dialogResult 2, the same value the field starts with. A dialog closed any other
   * way therefore also reports 2, and updatedptrows stays null.
   */
  public CommandArtifact doSkip() throws Exception
  { 
        dialogResult = 2;
        close();
        return null;
   }
  class Update extends  Command
  {
      Update (BWidget owner) {  super(owner,  lex.getText("importDialog.buttonSUpdate"));}
      public CommandArtifact doInvoke() throws Exception {return doUpdate();}
  }
  /**
   * Sets dialogResult to 1 and collects every row of ptrows, in table order, into a new array for
   * getUpdatedPoints. The elements are the same objects that Save and the toggles modified, so all
   * of those edits are included.
   */
  public CommandArtifact doUpdate() throws Exception
  {    
        dialogResult = 1;
        updatedptrows     = new Array(JciImportPoint.class);
        for ( int i = 0 ; i < ptrows.size() ; i++ )
        { 
            JciImportPoint x  =  (JciImportPoint)ptrows.get(i);
            updatedptrows.add(x);
        }

        close();
        parser.testing="done with rows";
        return null;
  }
  class Save extends  Command
  {
      Save (BWidget owner) {  super(owner,  lex.getText("importDialog.buttonSave"));}
      public CommandArtifact doInvoke() throws Exception {return doSave(null);}
  }
  /**
   * Applies the editors to every selected row. Name and point type are written only when exactly
   * one row is selected, because a single name cannot apply to several points. The two flags are
   * written for any selection size. For example, selecting three rows, ticking Import and pressing
   * Save marks all three for import and leaves their names unchanged.
   */
  public CommandArtifact doSave(BObject obj) throws Exception
  {
        TableSelection sel = ImportPointstable.getSelection();
        if (sel != null)
        {
            // Reset stays disabled until the next key press or cell press re-enables the buttons.
            bReset.setEnabled(false);                   
            //apply the edit fields to the selected rows
            int  rowCount = ImportPointstable.getSelection().getRowCount();
            int[] rownums = ImportPointstable.getSelection().getRows();
            for (int i = 0; i < rowCount; i++)
            {
                JciImportPoint r = (JciImportPoint)ptrows.get(rownums[i]);

                if (rowCount==1)
                {
                    r.setName(nameEdit.getText());
                    // Stores the drop-down item's text, which is one of the ptTypeSelections
                    // entries.
                    r.setNiagaraPointType(niagaraPtTypeDropDown.getSelectedItem().toString());
                }

                r.setImportEnabled(importCheck.getSelected());
                r.setReadOnly(readOnlyCheck.getSelected()); 

                 ptrows.set(rownums[i], r) ;
            }

            // Refreshes the table so the new names and flags appear.
            ImportPointstable.getModel().updateTable(true);
        }
        return null;
  }
    class Reset extends  Command
      {
          Reset (BWidget owner) {  super(owner,  lex.getText("importDialog.buttonReset"));}
          public CommandArtifact doInvoke() throws Exception {return doReset();}
      }
    /**
     * Refills the editors from the selected rows, discarding unsaved edits in the form. With
     * several rows selected, each row is loaded in turn, so the editors end up showing the last
     * selected row. Save and Reset stay disabled until the next key press or cell press.
     */
    public CommandArtifact doReset() throws Exception
        {
            if (ImportPointstable.getSelection() != null)
            {
                bSave.setEnabled(false);
                bReset.setEnabled(false);
                int  rowCount = ImportPointstable.getSelection().getRowCount();
                int[] rownums = ImportPointstable.getSelection().getRows();

                for (int i = 0; i < rowCount; i++)
                {
                    JciImportPoint r = (JciImportPoint)ptrows.get(rownums[i]);
                   doFillPointEdit(r);
                }
            }
         return null;
        }
 // ///////////////////////////////////////////////////////////////////////////////
  // Constructor
  // ///////////////////////////////////////////////////////////////////////////////
                
  public BJciImportDialog()
  {
  }
  /**
   * This is the only constructor that creates content, which setParser requires.
   */
  public BJciImportDialog(BWidget owner, String title, boolean model)
  {    
        super(owner, title, model);
        content = new BEdgePane();     
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciImportDialog.class);
  public BJciAbstractParseImportFile parser = null;
  public String test;
  static final Lexicon lex = Lexicon.make(BJciImportDialog.class);
  BAbstractButton bUpdate , bSkip;
  private Command updateCmd, skipCmd, saveCmd, resetCmd;
  BAbstractButton bSave, bReset;
  BTextField nameEdit;
  BCheckBox importCheck, readOnlyCheck;
  BListDropDown niagaraPtTypeDropDown; 
 
  BTable ImportPointstable;

  /**
   * These are built from lexicon texts when the instance is created, so they are the localized
   * names used both as drop-down items and as stored point types.
   */
  String[] ptTypeSelections= {lex.getText("importDialog.numeric"),
                                lex.getText("importDialog.boolean"),
                                lex.getText("importDialog.enum")
                                };
  
  /**
   * ptrows holds the rows being edited and is shared by the model, renderer, controller and
   * commands. updatedptrows is set only by doUpdate.
   */
  Array ptrows, updatedptrows;
  BEdgePane content;
  /**
   * Stays 2 unless Update sets it to 1.
   */
  public int dialogResult =  2;
  
    /**
     * Must match the number of COL_ constants, since getColumnName and getValueAt return "???" for
     * any other column.
     */
    int ptscolumcount = 4;
    
    static final int COL_NAME          = 0;
    static final int COL_NIAGARA_PT_TYPE      = 1;
    static final int COL_READONLY      = 2;
    static final int COL_IMPORT      = 3;
    static final BImage checkIcon = BImage.make("module://icons/x16/check.png");
}
