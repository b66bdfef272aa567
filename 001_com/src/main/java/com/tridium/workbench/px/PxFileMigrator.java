package com.tridium.workbench.px;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.file.BIDirectory;
import javax.baja.file.BIFile;
import javax.baja.file.types.text.BPxFile;
import javax.baja.naming.BOrd;
import javax.baja.nre.function.ConsumerCanThrowException;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.util.LexiconModule;

/**
 * This is a base class which provides common execution and
 * file operations for managing the operations needed to migrate
 * a class of Px files on disk.
 *
 */
public abstract class PxFileMigrator<T extends PxFileMigrator<T>>
{
  /**
   * Reads px document data, returning true if the data in encoded state should be persisted.
   *
   * @param pxFileOrd the ord to the px file
   * @param pxData the px file data
   * @return true if the data should be encoded and persisted
   */
  public abstract boolean readyToPersist(BOrd pxFileOrd, InputStream pxData, Context cx)
    throws Exception;

  /**
   * Persists the px data which had been previously read
   *
   * @param outputStream the place to write the px data to
   */
  public abstract void persist(OutputStream outputStream, Context cx)
    throws Exception;

  /**
   * The future is completed only from the worker thread, either normally or with the exception
   * from processAll.
   */
  public static CompletableFuture<Void> processAllAsync(final PxFileMigrator<?> migrator,
                                                        final BOrd rootFilePath,
                                                        final String filenameRegex,
                                                        Context cx)
  {
    final CompletableFuture<Void> promise = new CompletableFuture<>();

    final Runnable r = () -> {
      try
      {
        processAll(migrator, rootFilePath, filenameRegex, cx);
        promise.complete(null);
      }
      catch (Exception e)
      {
        promise.completeExceptionally(e);
      }
    };

    // The thread is named after the concrete migrator class, for example
    // "PxFileMediaMigrator.processAllAsync".
    new Thread(r, migrator.getClass().getSimpleName() + ".processAllAsync").start();
    return promise;
  }

  protected static void processAll(final PxFileMigrator<?> migrator,
                                   final BOrd rootFilePath,
                                   final String filenameRegex,
                                   Context cx)
    throws Exception
  {
    LOG.info("Beginning Px file migration.");

    LOG.info(migrator.dryRun
      ? "Dry run mode: no changes will be saved."
      : "Px files will be overwritten.");

    LOG.info(migrator.preserveIdentities
      ? "Px widget identities will be preserved."
      : "Px widget identities will not be preserved.");

    // Only files whose path matches the regex are processed.
    final Pattern pattern = Pattern.compile(filenameRegex);
    // find() allows a match anywhere in the file path body. For example, "\\.px$" selects paths
    // ending in .px.
    final Predicate<BIFile> filter = file -> {
      String body = file.getFilePath().getBody();
      Matcher m = pattern.matcher(body);
      return m.find();
    };

    // The root path is resolved as a local ord, for example "local:|file:^px".
    final BOrd rootOrd = BOrd.make("local:|" + rootFilePath);
    BObject obj = resolveFile(rootOrd);

    // The regex filter applies only while walking a directory. A single px file given as the root
    // is processed whether or not it matches. Any other file is silently ignored.
    if (obj instanceof BIDirectory)
    {
      migrator.walkFiles((BIDirectory)obj, filter, file -> {
        if (file instanceof BPxFile)
        {
          doProcess(migrator, (BPxFile)file, cx);
        }
      });
    }
    else if (obj instanceof BPxFile)
    {
      doProcess(migrator, (BPxFile)obj, cx);
    }

    LOG.log(Level.INFO, migrator.dryRun ? "Px file migration dry run complete." : "Px file migration complete.");
  }

  private static void doProcess(PxFileMigrator<?> migrator, BPxFile file, Context cx)
    throws Exception
  {
    migrator.migratePxFile(file, cx);
  }

  /**
   * Walks files, executing onFile on each file in the directory given. If the onFile
   * throws an exception and the onValidationError is set to ABORT, aborts execution.
   * If onValidationError is set to anything else, proceeds on to the next file.
   */
  private void walkFiles(BIDirectory directory,
                         Predicate<BIFile> filter,
                         ConsumerCanThrowException<BIFile, ? extends Exception> onFile)
    throws Exception
  {
    // Subdirectories are always descended, whatever the filter says. Only files are tested against
    // it.
    for (BIFile file : directory.listFiles())
    {
      if (file instanceof BIDirectory)
      {
        // walk the child directory
        walkFiles((BIDirectory)file, filter, onFile);
      }
      else
      {
        if (filter.test(file))
        {
          try
          {
            onFile.accept(file);
          }
          catch (Exception e)
          {
            // Outside abort mode a failing file is skipped and the walk continues. Exceptions from
            // listFiles are never caught here.
            if (this.onValidationError == BOnMediaMigrationError.abort)
            {
              throw e;
            }
          }
        }
      }
    }
  }

  private static BObject resolveFile(final BOrd filePath)
  {
    final BObject obj = filePath.get();
    // Anything that is not a file or directory, including null, is rejected.
    if (!(obj instanceof BIDirectory || obj instanceof BIFile))
    {
      throw new IllegalArgumentException(filePath + " did not resolve to a directory or file");
    }
    return obj;
  }

  /**
   * Parses the file and computes the file updates, persisting
   * changes to the Px file based on what the migrator does.
   */
  public void migratePxFile(BPxFile pxFile, Context cx)
    throws Exception
  {
    // The input stream stays open until overwrite has finished writing.
    try (InputStream in = pxFile.getInputStream())
    {
      if (readyToPersist(pxFile.getAbsoluteOrd(), in, cx))
      {
        overwrite(pxFile, cx);
      }
    }
  }

  public void migratePxData(final InputStream fileIn, final OutputStream fileOut, Context cx)
    throws Exception
  {
    // BOrd.DEFAULT stands in as the ord, and output goes straight to fileOut without buffering.
    if (readyToPersist(BOrd.DEFAULT, fileIn, cx))
    {
      persist(fileOut, cx);
    }
  }

  private void overwrite(BPxFile pxFile, Context cx)
    throws Exception
  {
    // Output is buffered, so the px file is opened for writing only after persist has completed
    // without throwing.
    try (final OutputStream out = getOutputStream())
    {
      persist(out, cx);

      if (out instanceof ByteArrayOutputStream)
      {
        final ByteArrayOutputStream bout = (ByteArrayOutputStream)out;
        final byte[] bytesArray = bout.toByteArray();
        // An empty buffer leaves the file untouched. This covers skipped files and dry runs.
        if (bytesArray.length > 0)
        {
          try (OutputStream fout = pxFile.getOutputStream())
          {
            fout.write(bytesArray);
          }
        }
      }
    }
  }

  private OutputStream getOutputStream()
  {
    if (dryRun)
    {
      // In a dry run, bytes go to a sink that is not a ByteArrayOutputStream, so overwrite never
      // writes the file.
      return new OutputStream()
      {
        @Override
        public void write(int b)
        {
          // no-op.
        }
      };
    }

    return new ByteArrayOutputStream();
  }

  public T inDryRunMode(boolean dryRun)
  {
    this.dryRun = dryRun;
    // This unchecked cast holds only when T is the class of this instance.
    return (T)this;
  }

  public T preservingIdentities(boolean preserveIdentities)
  {
    this.preserveIdentities = preserveIdentities;
    return (T)this;
  }

  public T onValidationError(String onValidationError)
  {
    return this.onValidationError(BOnMediaMigrationError.make(onValidationError));
  }

  public T onValidationError(BOnMediaMigrationError onValidationError)
  {
    this.onValidationError = onValidationError;
    return (T)this;
  }

  protected void logInfo(Object pxFile, String msg)
  {
    log(pxFile, Level.INFO, msg);
  }

  protected void logFine(Object pxFile, String msg)
  {
    log(pxFile, Level.FINE, msg);
  }

  protected void log(Object pxFile, Level level, String msg)
  {
    LOG.log(level, (pxFile == null ? "" : pxFile + ": ") + msg);
  }

  protected PxFileMigrator()
  {
    super();
  }

  protected boolean preserveIdentities;
  protected boolean dryRun;
  /**
   * Abort is the default, so any failure stops a walk unless this is changed.
   */
  protected BOnMediaMigrationError onValidationError = BOnMediaMigrationError.abort;

  protected static final javax.baja.util.LexiconModule LEX = LexiconModule.make("workbench");
  protected static final Logger LOG = Logger.getLogger(PxFileMigrator.class.getName());
}
