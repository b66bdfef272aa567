package com.tridium.uxBuilder.ux;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import javax.baja.sys.BComponent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ViewCommands;

class UxBuilderTest
{
  private final ByteArrayOutputStream buf = new ByteArrayOutputStream();

  private String view(String args)
  {
    buf.reset();
    assertTrue(ViewCommands.handle("view", args, new PrintStream(buf, true)));
    return buf.toString();
  }

  /** On a component the builder comes first, then the six mw-config agents on baja:Object; its build bundles bajaui, bajaux and its css. */
  @Test
  void builderOnComponent()
  {
    String s = view("h:" + new BComponent().getHandle());
    assertTrue(s.contains("agents: [uxBuilder:UxBuilder, uxBuilder:UxMwActionBatch, uxBuilder:UxMwBoundLabel, uxBuilder:UxMwFromPalette, "
      + "uxBuilder:UxMwPropertyBatch, uxBuilder:UxMwPxInclude, uxBuilder:UxMwWorkbenchView]"), s);
    assertTrue(s.contains("js: module://uxBuilder/rc/ux/UxBuilder.js (max, web only)"), s);
    assertTrue(s.contains("build uxBuilder:UxBuilderJsBuild id \"uxBuilder\": [module://uxBuilder/rc/uxBuilder.built.min.js]"), s);
    assertTrue(s.contains("    build bajaui:BajauiJsBuild") && s.contains("    build bajaux:BajauxJsBuild"), s);
    assertTrue(s.contains("    css uxBuilder:UxBuilderCssResource: [module://uxBuilder/rc/uxBuilder.css]"), s);
  }

  /** A px file (file:PxFile) takes the builder too. */
  @Test
  void builderOnPxFile(@TempDir Path dir) throws IOException
  {
    Path px = Files.write(dir.resolve("lobby.px"), "<PxFile/>".getBytes());
    String s = view("file:" + px);
    assertTrue(s.contains(": file:PxFile; agents: [uxBuilder:UxBuilder, "), s);
  }

  /** A JS field editor (registered on no type) is named on the view line. */
  @Test
  void namedFieldEditor()
  {
    String s = view("h:" + new BComponent().getHandle() + " uxBuilder:ActionArgEditor");
    assertTrue(s.contains("js: module://uxBuilder/rc/fe/ActionArgEditor.js (mini, compact)"), s);
  }
}
