// Stand-in for the host framework (not available here): a widget of the desktop UI toolkit. Headless:
// widgets form a tree (child widgets are its child components) that holds texts, values, selections,
// enabled state and commands; nothing is painted or laid out.
package javax.baja.ui;

import java.util.*;
import javax.baja.gx.*;
import javax.baja.sys.*;

public class BWidget extends BComponent
{
  /** The application the widgets run in (the headless stand-in has none unless one is set). */
  public static BWidgetApplication getApplication() { return application; }
  static BWidgetApplication application;

  public BWidget getParentWidget() { BComplex p = getParent(); return p instanceof BWidget ? (BWidget)p : null; }

  /** The shell (window, dialog, frame) this widget sits in, or null. */
  public BWidgetShell getShell()
  {
    for (BWidget w = this; w != null; w = w.getParentWidget()) if (w instanceof BWidgetShell) return (BWidgetShell)w;
    return null;
  }

  public BWidget[] getChildWidgets() { return getChildren(BWidget.class); }

  public boolean isEnabled() { return enabled; }
  public boolean getEnabled() { return isEnabled(); }
  public void setEnabled(boolean enabled) { this.enabled = enabled; }
  public boolean isVisible() { return visible; }
  public void setVisible(boolean visible) { this.visible = visible; }
  public boolean isFocusTraversable() { return focusTraversable; }
  public void setFocusTraversable(boolean f) { this.focusTraversable = f; }
  public void requestFocus() {}
  public boolean hasFocus() { return false; }

  public void relayout() {}
  public void relayoutSync() {}
  public void repaint() {}
  public void doLayout(BWidget[] children) {}
  public void computePreferredSize() {}
  public void paint(Graphics g) {}
  public void setPreferredSize(double w, double h) { prefW = w; prefH = h; }
  public double getPreferredWidth() { return prefW; }
  public double getPreferredHeight() { return prefH; }
  public double getX() { return 0; }
  public double getY() { return 0; }
  public double getWidth() { return prefW; }
  public double getHeight() { return prefH; }
  public void setBounds(double x, double y, double w, double h) {}
  public BLayout getLayout() { return layout; }
  public void setLayout(BLayout l) { layout = l; }
  public void setBackground(javax.baja.gx.BBrush b) {}
  public void setForeground(javax.baja.gx.BBrush b) {}
  public void setPadding(BInsets p) {}
  /** Whether the widget takes mouse and key events (the console's press clicks such a widget by its text). */
  public boolean receiveInputEvents() { return false; }
  public void mousePressed(javax.baja.ui.event.BMouseEvent event) {}
  public void mouseReleased(javax.baja.ui.event.BMouseEvent event) {}
  public void mouseEntered(javax.baja.ui.event.BMouseEvent event) {}
  public void mouseExited(javax.baja.ui.event.BMouseEvent event) {}
  public void keyPressed(javax.baja.ui.event.BKeyEvent event) {}
  public MouseCursor getMouseCursor() { return cursor; }
  public void setMouseCursor(MouseCursor c) { cursor = c; }
  public void setToolTip(String text) { toolTip = text; }
  /** The px bindings of the widget (its BBinding children). */
  public BBinding[] getBindings() { return getChildren(BBinding.class); }
  /** Called when the bindings were set or changed. */
  public void bindingsChanged() {}
  public String getToolTip() { return toolTip; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidget.class);

  private boolean enabled = true;
  private boolean visible = true;
  private boolean focusTraversable = true;
  private double prefW, prefH;
  private String toolTip;
  private MouseCursor cursor = MouseCursor.normal;
  private BLayout layout = BLayout.DEFAULT;
}
