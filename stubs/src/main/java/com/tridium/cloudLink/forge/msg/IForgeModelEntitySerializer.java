// Stand-in for the cloud-connector host module (not available here): writes one kind of entity of the model export.
package com.tridium.cloudLink.forge.msg;

import java.io.IOException;

public interface IForgeModelEntitySerializer<T>
{
  void serialize(T entity) throws IOException;
}
