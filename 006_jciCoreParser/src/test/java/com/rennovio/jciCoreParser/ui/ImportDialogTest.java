/*
 * Drives BJciImportDialog without a window. The dialog loads a parser's import rows, the test
 * edits the second row through the editor fields, and checks the row handed back after doUpdate.
 */
package com.rennovio.jciCoreParser.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovio.jciCoreParser.util.JciImportPoint;
import com.rennovio.jciLonParser.BJciLonParseApd;
import org.junit.jupiter.api.Test;

class ImportDialogTest
{
  // The review dialog: a row picked in the table, edited, saved and handed back by Update.
  @Test
  void editedRowComesBackOnUpdate() throws Exception
  {
    BJciLonParseApd parser = new BJciLonParseApd();
    parser.importPointrows.add(new JciImportPoint("ZN-T", "Numeric", true, true));
    parser.importPointrows.add(new JciImportPoint("OCC", "Enum", false, true));
    BJciImportDialog d = new BJciImportDialog(null, "Review points", true);
    d.setParser(parser);

    d.ImportPointstable.getController().cellPressed(null, 1, 3);   // the import cell toggles at once
    assertFalse(d.importCheck.getSelected());
    // Pressing a cell in row 1 also loads that row into the editors, so the drop-down shows its
    // Enum type.
    assertEquals("Enum", d.niagaraPtTypeDropDown.getSelectedItem());
    d.nameEdit.setText("OccCmd");
    d.niagaraPtTypeDropDown.setSelectedItem("Boolean");
    d.readOnlyCheck.setSelected(true);
    // doSave writes the editor fields back into the selected row; doUpdate then leaves
    // dialogResult at 1.
    d.doSave(null);
    d.doUpdate();

    assertEquals(1, d.dialogResult);
    // Index 1 is still the edited OCC row, now renamed, so getUpdatedPoints keeps the row order.
    JciImportPoint p = (JciImportPoint)d.getUpdatedPoints().get(1);
    assertEquals("OccCmd", p.getName());
    assertEquals("Boolean", p.getNiagaraPointType());
    assertTrue(p.isReadOnly());
    assertFalse(p.isImportEnabled());
  }
}
