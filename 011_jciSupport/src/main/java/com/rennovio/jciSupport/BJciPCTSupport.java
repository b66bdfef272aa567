package com.rennovio.jciSupport;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.FileUtil;

public class BJciPCTSupport

{
   /**
    * Rewrites the launch config keeping only its first three lines. The app class name on line
    * three is followed by the quoted caf path. Returns the text that originally followed the class
    * name, or "" if there was none or on any error.
    */
   public static String EditPCTLaunchFile(String cfgfilepath, String caffilepath)
   {
      String result = "";
      try
      {
         // Open the launch cfg file
         FileInputStream fstream = new FileInputStream(cfgfilepath);
         // Get the object of DataInputStream
         DataInputStream in = new DataInputStream(fstream);
         BufferedReader br = new BufferedReader(new InputStreamReader(in));
         String strLine;
         // Files with more than 10 lines overflow this array. Files with fewer than 3 lines leave
         // data[2] null. Both throw and end in the "" result.
         String [] data = new String[10];
         int i = 0;
         try
         {
            //Read File Line By Line
            while ((strLine = br.readLine()) != null)   {
               data[i] = strLine;
               i++;
            }
         }
         finally
         {
            //Close the input stream
            in.close();
         }

         String modString = data[2];
         int modStringlength = modString.length();
         String saveold = "";

         // 34 is the length of "com.rennovio.cct.ui.CCTApplication". For "run
         // com.rennovio.cct.ui.CCTApplication x.caf" the cut keeps through the class name and saves "
         // x.caf". If the name is absent, indexOf gives -1 and the cut lands at 33.
         int appstringindex = modString.indexOf("com.rennovio.cct.ui.CCTApplication");
         if (modStringlength > appstringindex + 34)
         {
            saveold = modString.substring(appstringindex + 34, modStringlength);
            modString = modString.substring(0, appstringindex + 34);
         }
         if (caffilepath != null && caffilepath.length() > 0)
         {
            modString = modString.concat(" \"" + caffilepath + "\"");
         }
      
         File f = new File(cfgfilepath);
         FileUtil.delete(f);

         PrintWriter pw = new PrintWriter(new FileWriter(f));
         pw.println(data[0]);
         pw.println(data[1]);
         pw.println(modString);
         pw.close();
         result = saveold;
      }
      catch (Exception e)
      {
         System.err.println("Error: " + e.getMessage());
      }
      return result;
   }

   
   
    /**
     * Copies the file the ord resolves to over destpath. Returns destpath on success and null if
     * the ord does not resolve or delete or copy fails.
     */
    public static String copyCAFFile(BOrd sfo, String destpath)
    {
       String res = destpath;

       BIFile bif;
       try
         {
            bif = (BIFile)sfo.resolve().get();
         } catch (RuntimeException e)
         {
            return null;
         }

       BFileSystem fs = BFileSystem.INSTANCE;
       File des = new File(destpath);
       try
         {
            // If the delete fails, the copy is still attempted, but null is returned.
            if (des.exists()) FileUtil.delete(des);
         } catch (IOException e1)
         {
            res = null;
         }
       FilePath fp = fs.localFileToPath(des);

       BIFile bof;
      try
         {
            bof = fs.makeFile(fp);
            BajaFileUtil.pipe(bif, bof);
         } catch (IOException e)
         {
            res = null;
            e.printStackTrace();
         }

      
       return res;  
    } 
   
}
