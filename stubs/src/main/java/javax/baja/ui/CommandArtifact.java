// Stand-in for the host framework (not available here): what a command leaves behind, to undo or redo it.
package javax.baja.ui;

public interface CommandArtifact
{
  void undo() throws Exception;
  void redo() throws Exception;
}
