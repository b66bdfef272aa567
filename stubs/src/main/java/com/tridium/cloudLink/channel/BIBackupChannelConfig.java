// Stand-in for the cloud-connector host module (not available here): a channel config for backups.
package com.tridium.cloudLink.channel;

import com.tridium.cloudLink.backup.BackupJobState;
import java.util.Map;
import javax.baja.sys.*;

public interface BIBackupChannelConfig extends BInterface
{
  Map<String, String> getMetadata(BackupJobState state, Context context);
  Type TYPE = Sys.loadType(BIBackupChannelConfig.class);
}
