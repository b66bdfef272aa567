// Stand-in for the host framework (not available here): a top-level holder of widgets (window, dialog, frame).
package javax.baja.ui;

public interface BWidgetShell
{
}
