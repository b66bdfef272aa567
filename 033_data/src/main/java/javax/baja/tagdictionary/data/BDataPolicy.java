package javax.baja.tagdictionary.data;

import java.util.Optional;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.tag.DataPolicy;
import javax.baja.tag.Entity;
import javax.baja.tag.Id;
import javax.baja.tagdictionary.BTagDictionaryService;

@NiagaraType
@Deprecated
public class BDataPolicy
  extends BComponent implements javax.baja.tag.DataPolicy 
{

///////////////////////////////////////////////////////////////
// Fields
///////////////////////////////////////////////////////////////

  //region Type
  
  /** @return  the type for this instance. */
  @Override
  @Generated
  public javax.baja.sys.Type getType() { return TYPE; }
  @Generated
  public static final javax.baja.sys.Type TYPE = javax.baja.sys.Sys.loadType(BDataPolicy.class);
  
  //endregion Type

  /**
   * Look up the data policy for the given tag through the tag dictionary
   * service of the entity, if the entity is a component.
   */
  public static Optional<DataPolicy> getDataPolicyForTag(Entity entity, Id tagId) {
    if (entity instanceof BComponent) {
      try {
        BTagDictionaryService tagDictionaryService = (BTagDictionaryService)
          ((BComponent) entity).getTagDictionaryService();
        return tagDictionaryService.getDataPolicyForTag(tagId);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return Optional.empty();
  }

}
