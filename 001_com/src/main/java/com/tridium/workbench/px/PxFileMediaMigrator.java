package com.tridium.workbench.px;

import com.tridium.ui.util.ValidationUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.logging.Level;
import java.util.stream.Collectors;

import javax.baja.naming.BOrd;
import javax.baja.nre.function.ConsumerCanThrowException;
import javax.baja.nre.function.RunnableCanThrowException;
import javax.baja.sys.Context;
import javax.baja.ui.BWidget;
import javax.baja.ui.px.BPxMedia;
import javax.baja.ui.px.PxDecoder;
import javax.baja.ui.px.PxEncoder;
import javax.baja.util.BTypeSpec;
import javax.baja.util.CannotValidateException;
import javax.baja.xml.XElem;

/**
 * Reusable logic for automating the migration of a set of px files
 * on disk from one media type to another.
 *
 * The steps this class takes during the migration are:
 *
 * 1. recursively find all px files under a given folder that match a regex
 * 2. for each file found, decode its widget tree
 * 3. skip files in virtual stations or already in the target media
 * 4. validate the widget tree against the target media
 * 5. based on validation result:
 *    a. overwrite the original file with new px file data
 *    b. optionally skip
 *    c. optionally abort with some warning message
 *
 * A command-line driven thin wrapper is also available below.
 *
 */
@SuppressWarnings("UnusedDeclaration")
public class PxFileMediaMigrator extends PxFileMigrator<PxFileMediaMigrator>
{
  /**
   * Migrates px files recursively from the root directory to the provided media, if not already that media.
   *
   * @param migrator the migrator
   * @param rootFilePath the root file path
   * @param filenameRegex the regex that file paths must match
   */
  public static CompletableFuture<Void> migrateToMedia(PxFileMediaMigrator migrator,
                                                       BOrd rootFilePath,
                                                       String filenameRegex,
                                                       Context cx)
  {
    // Runs on its own thread. The future fails with the first exception that walkFiles does not
    // swallow.
    return PxFileMigrator.processAllAsync(migrator, rootFilePath, filenameRegex, cx);
  }

  @SuppressWarnings("MismatchedReadAndWriteOfArray")
  public static void main(String... args)
    throws Exception
  {
    PxFileMigrationArguments migrationArgs = new PxFileMigrationArguments(args);

    PxFileMediaMigrator instance = make(migrationArgs);

    // The null context is passed through to every lexicon lookup and to validation.
    migrateToMedia(instance, BOrd.make(migrationArgs.getRootFilePath()), migrationArgs.getRegex(), null)
      .exceptionally(e -> {
        // A failure is logged only. main returns without waiting for the future.
        LOG.log(Level.SEVERE, "Px file migration failed.", e);
        return null;
      });
  }

  public PxFileMediaMigrator()
  {
    super();
  }

  /**
   * Creates a migrator to the provided media.
   *
   * @param media the px media to migrate to
   * @param validationErrorAction the action to take when a validation error is encountered
   */
  public static PxFileMediaMigrator make(BTypeSpec media, boolean dryRun, BOnMediaMigrationError validationErrorAction)
  {
    return new PxFileMediaMigrator()
      .toMedia(media)
      .inDryRunMode(dryRun)
      .onValidationError(validationErrorAction);
  }

  /**
   * Creates a migrator configured from the given migration arguments.
   */
  public static PxFileMediaMigrator make(PxFileMigrationArguments args)
  {
    return new PxFileMediaMigrator()
      .inDryRunMode(args.isDryRun())
      .toMedia(BTypeSpec.make(args.getOption(MEDIA_TYPE, "uxBuilder:UxMedia")))
      .preservingIdentities(args.isPreserveIdentities())
      .onValidationError(args.getOption(ON_VALIDATION_ERROR, "abort"));
  }

  @Override
  public boolean readyToPersist(BOrd pxFileOrd, InputStream pxData, Context cx)
    throws Exception
  {
    // Files under a path containing "^nstations/" are skipped before any decoding.
    boolean isNStation = pxFileOrd.toString().contains("^nstations/");
    
    if(isNStation)
    {
      LOG.log(Level.FINE, LEX.getText("pxFileMediaMigration.virtualsSkipped", cx, new Object[]{pxFileOrd}));
      return false;
    }      
    
    // The ord, decoder and root widget are kept as state for the following persist call, so one
    // instance handles one file at a time.
    this.pxFileOrd = pxFileOrd;
    this.decoder = new PxMigratorDecoder(pxFileOrd, pxData);
    this.rootWidget = decoder.decodeDocument();
    // A file is treated as already migrated only if both the decoded media type matches the target
    // and the module name written in the file equals the target type spec's text.
    final boolean isMedia = media.getTypeInfo().equals(decoder.getMedia()) &&
      decoder.getFileMedia().equals(media.getTypeInfo().toString());

    if (isMedia)
    {
      LOG.log(Level.FINE, LEX.getText("pxFileMediaMigration.alreadyTargetMedia", cx, new Object[]{pxFileOrd}));
      return false;
    }

    return true;
  }

  public void ifValid(RunnableCanThrowException<? extends Exception> r,
                       RunnableCanThrowException<? extends Exception> onValid,
                       ConsumerCanThrowException<String, ? extends Exception> onWarning,
                       Context cx)
    throws Exception
  {
    // rootWidget is set only by readyToPersist, so this call is valid only after it has returned
    // true.
    if (rootWidget == null)
    {
      throw new IllegalStateException("must call process() first");
    }

    final BPxMedia mediaInstance = (BPxMedia)this.media.getInstance();
    final Map<String, String> warnings = ValidationUtil.getValidationWarnings(mediaInstance, rootWidget, cx);
    if (warnings.isEmpty())
    {
      // The success message is logged before the write runs.
      onValid.run();
      r.run();
    }
    else
    {
      // Warnings are reported before acting on them, so they are logged whichever action follows.
      final String warningString = warningsToString(warnings);
      onWarning.accept(warningString);

      // Ordinals 0, 1 and 2 are write, skip and abort. Any other ordinal does nothing.
      switch(onValidationError.getOrdinal())
      {
        case 0: // write regardless
          r.run();
          break;
        case 1: // skip
          // no action.
          break;
        case 2: // abort
          // walkFiles rethrows this only in abort mode, which stops the whole run.
          throw new CannotValidateException(warningString);
      }
    }
  }

  /**
   * Encodes the decoded Px document with the target media to the
   * given stream, depending on the validation result.
   */
  @Override
  public void persist(OutputStream out, Context cx)
    throws Exception
  {
    ifValid(
      () -> {
        // A dry run still validates and logs but encodes nothing, so overwrite sees no bytes.
        if (!dryRun)
        {
          final PxEncoder encoder = new PxEncoder(out);
          encoder
            .setPreserveIdentities(preserveIdentities)
            .encodeDocumentWithMedia(rootWidget, decoder.getPxProperties(), decoder.getPxLayers(), this.media);
        }
      },
      () -> logInfo(null, LEX.getText("pxFileMediaMigration.validationSuccessful.write", cx, new Object[]{pxFileOrd})),
      warningString -> logFileError(this.pxFileOrd, warningString, cx),
      cx);
  }

  public PxFileMediaMigrator toMedia(final BTypeSpec media)
  {
    this.media = media;
    return this;
  }

  private static String getFileKey(BOnMediaMigrationError onValidationError)
  {
    switch(onValidationError.getOrdinal())
    {
      case 2: // abort
        return "pxFileMediaMigration.validationError.abort";
      case 1: // skip
        return "pxFileMediaMigration.validationError.skip";
      case 0: // write regardless
        return "pxFileMediaMigration.validationError.write";
      default:
        // Only ordinals 0 to 2 have a lexicon key.
        throw new RuntimeException("unrecognized enum");
    }
  }

  private PxMigratorDecoder decoder;
  private BWidget rootWidget;
  private BOrd pxFileOrd;

  private BTypeSpec media;

  private void logFileError(final BOrd ord, final String validationWarnings, Context cx)
  {
    // The message key depends on the configured error action, and the message receives the file
    // ord and the warnings.
    LOG.log(Level.SEVERE, LEX.getText(getFileKey(onValidationError), cx, new Object[]{ord, validationWarnings}));
  }

  public static String warningsToString(Map<String, String> warnings)
  {
    // For example, {a=x, b=y} gives "a:x\nb:y". The order is the map's iteration order.
    return warnings
      .entrySet()
      .stream()
      .map(e -> e.getKey() + ':' + e.getValue())
      .collect(Collectors.joining("\n"));
  }

  public static final String MEDIA_TYPE = "media-type";
  public static final String ON_VALIDATION_ERROR = "on-validation-error";

  public static class PxMigratorDecoder extends PxDecoder
  {
    public PxMigratorDecoder(BOrd baseOrd, InputStream inputStream) throws Exception
    {
      super(baseOrd, inputStream);
    }

    @Override
    protected void setMedia(String mediaModule, XElem root)
    {
      // Records the module name as written in the file, before the superclass resolves the media.
      // It stays null if setMedia is never called.
      fileMedia = mediaModule; // capture the module name in the px file
      super.setMedia(mediaModule, root);
    }

    public String getFileMedia()
    {
      return fileMedia;
    }

    private String fileMedia;
  }

}
