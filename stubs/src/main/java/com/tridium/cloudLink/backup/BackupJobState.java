// Stand-in for the cloud-connector host module (not available here): the state of a backup job.
package com.tridium.cloudLink.backup;

public class BackupJobState
{
  public BackupJobState(String notes) { this.notes = notes; }
  public String getNotes() { return notes; }
  private final String notes;
}
