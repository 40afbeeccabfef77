package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Gson's TypeToken under the name the app uses: an anonymous subclass keeps its type argument,
 * read here into {@link #type} through Gson's own TypeToken.
 */
public abstract class TypeToken<T> {
    public final Type type;

    protected TypeToken() {
        Type argument = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        type = com.google.gson.reflect.TypeToken.get(argument).getType();
    }
}
