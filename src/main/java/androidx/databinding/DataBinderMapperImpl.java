/*
 * Registers the app's own mapper once, in the constructor, so every layout and variable lookup
 * made through this merged mapper reaches it.
 */
package androidx.databinding;

/**
 * What the data-binding compiler makes for this app: the mapper that DataBindingUtil creates. It
 * hands every layout to the app's own mapper, which also pulls in the library's adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.tm.rentedex.DataBinderMapperImpl());
  }
}
