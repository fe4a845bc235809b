package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.ScalarType;
import java.lang.Override;
import java.lang.String;

/**
 * Maps the GraphQL ID scalar to java.lang.String for Apollo, giving its schema name and its Java
 * class name.
 */
public enum CustomType implements ScalarType {
  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public String className() {
      return "java.lang.String";
    }
  }
}
