package com.rennovio.jciCoreParser.util;

import java.util.StringTokenizer;

public class ParseUtil {
	static final String EQUALS_STR="=";
	static final String SEMICOLON_STR=";";
	/**
	 * Splits stringIn with StringTokenizer. A null delimiter uses the default whitespace
	 * delimiters and ignores includeDelims. Empty tokens are skipped, so "a;;b" gives two tokens.
	 */
	public static  String[] tocanizeString(String stringIn, String tokenDelimiter, boolean includeDelims) {
		StringTokenizer tocanizer;
		if(tokenDelimiter== null){
			tocanizer = new StringTokenizer(stringIn);
		}else{
			tocanizer = new StringTokenizer(stringIn,tokenDelimiter, includeDelims);
		}

		// countTokens is read before any nextToken call, so the array size matches the tokens
		// still to be read.
		String []sArray = new String[tocanizer.countTokens()];
		for(int i=0;i<sArray.length;i++){
			sArray[i]=tocanizer.nextToken();
		}
		return sArray;
	}

	/**
	 * Each listed character becomes '-', so the output is as long as the input. A '.' is kept only
	 * when isItemRefName is true.
	 */
	public static String removeInvalidChars(String stringToCheck, boolean isItemRefName){
		String invalidChars;
		if(isItemRefName){
			invalidChars = new String("@?*#/:");
		}else{
			invalidChars = new String(".@?*#/:");
		}
		String convertedString = new String("");
		for (int i = 0; i < stringToCheck.length(); i++){
			char inputChar = stringToCheck.charAt(i);
			if(invalidChars.indexOf(inputChar)!=-1){
				convertedString = convertedString + '-';
			}else{
				convertedString = convertedString + stringToCheck.charAt(i);
			}
		}
		return convertedString;
	}

	/**
	 * Returns null for null or empty input or when there are no tokens. The array has one slot per
	 * token, and unused slots at the end stay null.
	 */
	public static String[] parseTagList(String tags, boolean valueonly){
		if(tags==null || tags.length() <=0)return null;
		String[] inter = tocanizeString(tags,ParseUtil.SEMICOLON_STR, false);
		if(inter.length >0){
			String[] filteredTags =new String[inter.length];
			int curindex =0;
			// A token that starts with "=" goes into neither list. Value tags need "=" after the
			// first character, and marker tags need no "=" at all.
			if(valueonly){
				for(int i =0; i<inter.length; i++){
					String tg =inter[i];
					// currently we are only interested in non-marker tags.
					if(tg.indexOf(ParseUtil.EQUALS_STR)>0){
						filteredTags[curindex]=tg;
						curindex++;

					}
				}
			}else{
				// we are looking for the marker tags.
				for(int i =0; i<inter.length; i++){
					String tg =inter[i];
					if(tg.indexOf(ParseUtil.EQUALS_STR)<0){
						filteredTags[curindex]=tg;
						curindex++;

					}
				}
			}


			return  filteredTags;
		}

		return null;
	}

	/**
	 * For "a=b", name mode gives "a" and value mode gives "b". In value mode, "=b" gives null and
	 * "a=" gives an empty string.
	 */
	public static String getTagPiece(String tagstuff, boolean name){
		String result =null;
		if(tagstuff !=null){
			int eqIndex =tagstuff.indexOf(ParseUtil.EQUALS_STR);
			if(name){
				// we are wanting the name value, so we need to trip off everyting after the "=" or the end of the string.
				if(eqIndex <0){
					// no equals case
					result =tagstuff;
				}else{
					// new add the stuff up to the equals.
					result = tagstuff.substring(0, eqIndex);
				}

			}else{
				// we need to grab only the stuff past the equals.
				if(eqIndex>0){
					// there is equals and stuff after it on the value
					result =tagstuff.substring(eqIndex+1);
						} // else there was no equals or nothing after it, so we just return null.
					}

				}


		return result;
	}

	/**
	 * Copies the element references in argument order. A null inner array throws
	 * NullPointerException.
	 */
	public static String[] concat(String[] ... arrays)
	{
	    int length = 0;
	    for (String[] array : arrays)
	    {
	        length += array.length;
	    }

	    String[] result = new String[length];

	    int pos = 0;
	    for (String[] array : arrays)
	    {
	        for (String element : array)
	        {
	            result[pos] = element;
	            pos++;
	        }
	    }
	    return result;
	}
}
