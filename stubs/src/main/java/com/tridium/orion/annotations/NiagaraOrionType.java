// Stand-in for the host framework (not available here): the Orion object-relational layer: marks a class whose type is an Orion type
// (a class stored as rows of a database table).
package com.tridium.orion.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NiagaraOrionType
{
}
