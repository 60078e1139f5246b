package velrano.datatypes;

import com.selbedor.datatypes.ntuples.DoubleSeqAbstractProperty;

/**
 * A property whose value is a sequence of doubles.
 */
public interface DoubleSeqProperty extends TypelessSeqProperty, DoubleSeqAbstractProperty {
}
