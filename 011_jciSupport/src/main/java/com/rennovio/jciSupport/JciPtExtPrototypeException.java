/*
 * Baja exception type offering the four usual constructor forms, plus a lexicon loaded for this
 * class.
 */
package com.rennovio.jciSupport;

import javax.baja.sys.BajaException;
import javax.baja.util.Lexicon;

public class JciPtExtPrototypeException extends BajaException
{

   public JciPtExtPrototypeException(String msg, Throwable cause)
   {
      super(msg, cause);
   }

   public JciPtExtPrototypeException(Throwable cause)
   {
      super(cause);
   }
   
    public JciPtExtPrototypeException(String msg)
   {
      super(msg);
   }
    
   public JciPtExtPrototypeException()
   {
      super();
   }
   
   /**
    * Static, so it is created once when the class loads and shared by all instances.
    */
   protected static Lexicon lex = Lexicon.make(JciPtExtPrototypeException.class);
}
