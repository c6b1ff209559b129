package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by this name: the app's own mapper, which brings in the
 * mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bravevik.app.DataBinderMapperImpl());
        addMapper(new app.databinding.RecordListBindingImpls());
    }
}
