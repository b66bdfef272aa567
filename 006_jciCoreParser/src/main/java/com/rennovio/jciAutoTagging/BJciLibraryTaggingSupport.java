package com.rennovio.jciAutoTagging;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BMarker;
import javax.baja.sys.BSimple;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.tag.Entity;
import javax.baja.tag.TagDictionary;
import javax.baja.tag.TagDictionaryService;
import javax.baja.tag.TagGroupInfo;
import javax.baja.tag.TagInfo;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

import com.rennovio.jciCoreParser.util.ParseUtil;

/**
 * Tagging from system libraries: tag lists as the libraries write them ("ahu;equip;siteRef=S1",
 * marker tags and name=value tags separated by ';'), tags and tag groups found in the station's tag
 * dictionaries, and put on components. A tag name may name its dictionary ("hs:equip"); without
 * one, the dictionaries are searched in order.
 */
public class BJciLibraryTaggingSupport
{
  public String[] parseTagList(String tags, boolean valueonly)
  {
    return ParseUtil.parseTagList(tags, valueonly);
  }

  public String getTagPiece(String tag, boolean name)
  {
    return ParseUtil.getTagPiece(tag, name);
  }

  /**
   * The list with blanks around entries and empty entries dropped; "" for null.
   */
  public String cleanTagList(String tags)
  {
    StringBuilder sb = new StringBuilder();
    if (tags != null)
    {
      for (String t : tags.split(";"))
      {
        t = t.trim();
        if (t.length() == 0) continue;
        if (sb.length() > 0) sb.append(';');
        sb.append(t);
      }
    }
    return sb.toString();
  }

  public TagInfo findTagInDictionary(String tagid, TagDictionaryService tds, Context cx)
  {
    if (tds == null || tagid == null) return null;
    for (TagDictionary d : dictionaries(tagid, tds))
    {
      TagInfo t = d.getTagDefinition(localName(tagid)).orElse(null);
      if (t != null) return t;
    }
    return null;
  }

  public TagGroupInfo findTagGroupInDictionary(String tagid, TagDictionaryService tds, Context cx)
  {
    if (tds == null || tagid == null) return null;
    for (TagDictionary d : dictionaries(tagid, tds))
    {
      TagGroupInfo t = d.getTagGroupDefinition(localName(tagid)).orElse(null);
      if (t != null) return t;
    }
    return null;
  }

  public boolean isTaggable(TagInfo tag, Entity entity)
  {
    return tag != null && entity != null && tag.isValidFor(entity);
  }

  public boolean isTaggable(TagGroupInfo tag, Entity entity)
  {
    return tag != null && entity != null && tag.isValidFor(entity);
  }

  public void addMarkerTagToEntity(TagInfo tag, Entity entity)
  {
    if (isTaggable(tag, entity)) entity.tags().set(tag.toTag(BMarker.MARKER));
  }

  /**
   * The value text is decoded as the tag's value type; text that type cannot decode is kept as a
   * string.
   */
  public void addValueTagToEntity(TagInfo tag, Entity entity, String value)
  {
    if (!isTaggable(tag, entity) || value == null) return;
    BValue v = BString.make(value);
    BValue def = tag.getDefaultValue();
    if (def instanceof BSimple && !(def instanceof BMarker) && !(def instanceof BString))
    {
      try { v = (BValue)((BSimple)def).decodeFromString(value); }
      catch (Exception e) { v = BString.make(value); }
    }
    entity.tags().set(tag.toTag(v));
  }

  /**
   * Puts the group's marker and each of its tags (with its default value) on the entity.
   */
  public void addTagGroupToEntity(TagGroupInfo group, Entity entity)
  {
    if (!isTaggable(group, entity)) return;
    entity.tags().set(new javax.baja.tag.Tag(group.getGroupId(), BMarker.MARKER));
    for (TagInfo t : group.getTagList())
      if (t.isValidFor(entity)) entity.tags().set(t.toTag(t.getDefaultValue()));
  }

  /**
   * Marker names are tried as tags, then as tag groups; value entries "name=value" as value tags.
   * Names found in no dictionary are skipped.
   */
  public void addTagsToPoint(String[] markerTags, String[] valueTags, TagDictionaryService tds, BComponent point, Context cx)
  {
    if (markerTags != null)
    {
      for (String name : markerTags)
      {
        if (name == null) continue;
        TagInfo t = findTagInDictionary(name, tds, cx);
        if (t != null) addMarkerTagToEntity(t, point);
        else
        {
          TagGroupInfo g = findTagGroupInDictionary(name, tds, cx);
          if (g != null) addTagGroupToEntity(g, point);
        }
      }
    }
    if (valueTags != null)
    {
      for (String entry : valueTags)
      {
        if (entry == null) continue;
        TagInfo t = findTagInDictionary(getTagPiece(entry, true), tds, cx);
        if (t != null) addValueTagToEntity(t, point, getTagPiece(entry, false));
      }
    }
  }

  /**
   * The Tags of the library entry for the name under objnode: the child element of that name or,
   * failing that, the one whose Name attribute is the name. With both false only the marker tags
   * are given. "" when there is no such entry.
   */
  public String checkPointWithLibraryRetry(String name, XElem objnode, boolean both)
  {
    if (objnode == null || name == null) return "";
    XElem entry = objnode.elem(name);
    if (entry == null)
    {
      for (XElem e : objnode.elems())
        if (name.equals(e.get("Name", null))) { entry = e; break; }
    }
    if (entry == null) return "";
    String tags = cleanTagList(entry.get("Tags", ""));
    if (both) return tags;
    StringBuilder sb = new StringBuilder();
    String[] markers = parseTagList(tags, false);
    if (markers != null)
      for (String m : markers)
        if (m != null) sb.append(sb.length() > 0 ? ";" : "").append(m);
    return sb.toString();
  }

  /**
   * Opens a system library by file name from the jciStandards/sysLib folder of the installation,
   * as the FX driver finds libraries. Null when it is missing or not well formed.
   */
  public XElem openLibrary(String fileName, BOrd navOrd)
  {
    library = null;
    File f = new File(new File(Sys.getBajaHome(), "jciStandards/sysLib"), fileName);
    if (f.isFile())
    {
      try { library = XParser.make(f).parse(); }
      catch (Exception e) { System.out.println("openLibrary, cannot read " + f + ": " + e.getMessage()); }
    }
    return library;
  }

  /**
   * Lets go of the library opened last.
   */
  public void cleanUp()
  {
    library = null;
  }

  private static List<TagDictionary> dictionaries(String tagid, TagDictionaryService tds)
  {
    List<TagDictionary> l = new ArrayList<>();
    int colon = tagid.indexOf(':');
    if (colon > 0) tds.getTagDictionary(tagid.substring(0, colon)).ifPresent(l::add);
    else l.addAll(tds.getTagDictionaries());
    return l;
  }

  private static String localName(String tagid)
  {
    return tagid.substring(tagid.indexOf(':') + 1);
  }

  private XElem library;
}
