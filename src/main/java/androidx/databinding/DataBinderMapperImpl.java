/*
 * Lets DataBindingUtil reach the app's generated binding classes by merging in the app module's
 * mapper once, at construction.
 */
package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil creates by this name, as the data-binding compiler
 * generates it: it merges the app module's mapper, which brings in its own delegates.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belberio.snackvideoplayer.DataBinderMapperImpl());
    }
}
