// Stand-in for the host framework (not available here): what a platform install puts on the host
// (distribution files, such as a station backup .dist).
package javax.baja.platform;

import java.util.*;
import javax.baja.file.BIFile;

public class InstallOperation
{
  public static InstallOperation make() { return new InstallOperation(); }

  public void installDistribution(BIFile dist) { dists.add(dist); }
  public BIFile[] getDistributions() { return dists.toArray(new BIFile[0]); }

  private final List<BIFile> dists = new ArrayList<>();
}
