package json.provider;

import java.lang.reflect.Type;

/**
 * A type and the Gson type adapter (serializer, deserializer or TypeAdapter) registered for it.
 */
public class TypeAdapterBinding {

    private final Type type;
    private final Object typeAdapter;

    public TypeAdapterBinding(Type type, Object typeAdapter) {
        this.type = type;
        this.typeAdapter = typeAdapter;
    }

    public Type getType() {
        return type;
    }

    public Object getTypeAdapter() {
        return typeAdapter;
    }
}
