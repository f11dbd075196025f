package mtc.cloudy.app2503770.modules;

/**
 * Named by FieldsRecyclerAdapter.OnItemClickListener; nothing in the form fills it.
 */
public class PostMedia {
}
