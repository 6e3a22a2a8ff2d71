package app.typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

/**
 * Represents a generic type T. The no-argument constructor reads the type from the type argument
 * of a subclass, which keeps the type information available at runtime.
 */
public class TypeToken<T> {

    public final Type runtimeType;
    public final Class<? super T> rawType;
    public final int hash;

    /**
     * Constructs a new type literal. Derives represented class from type parameter.
     */
    public TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        // A raw subclass such as new TypeToken() {} has no type argument to read, so it fails
        // fast.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        // Reads T from the anonymous subclass, for example List<String> from new
        // TypeToken<List<String>>() {}.
        runtimeType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        rawType = (Class<? super T>) $Gson$Types.getRawType(runtimeType);
        // Cached once because the type is final; equals compares canonical types, so equal tokens
        // share a hash.
        hash = runtimeType.hashCode();
    }

    /**
     * Construct a type literal manually.
     */
    public TypeToken(Type type) {
        // A null type throws NullPointerException here rather than failing later.
        this.runtimeType = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        rawType = (Class<? super T>) $Gson$Types.getRawType(runtimeType);
        hash = runtimeType.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken && $Gson$Types.equals(runtimeType, ((TypeToken) o).runtimeType);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(runtimeType);
    }

}
