package velrano.pluggable.test;

import velrano.datatypes.StringProperty;
import velrano.engine.Response;

import com.selbedor.datatypes.DataExchangeException;

/**
 * Test suite for string property abstract class. This test defines general test cases
 * to be performed on any string property. This class should be subclasses to define
 * test cases for concrete properties test.
 * @see StringPropertyTest
 */
public abstract class StringPropertyTest extends AbstractPropertyTest {

	/**
	 * Creates new string property test. 
	 */
	public StringPropertyTest(String string) {
		super(string);
	}

	
	/**
	 * Function casts given Propert to string property. Test cases calling
	 * this function should fail if property is not instanceof StringProperty.
	 */
	public StringProperty getSP() {
    // Asserting the type first makes a wrong property fail as an assertion rather than as a
    // ClassCastException.
    assertTrue(getProperty() instanceof StringProperty);
    return (StringProperty)getProperty();
	}
	

	/**
	 * Assert getValue.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
  public void testGetValue(String value, boolean succeed) {
    String x;
    try {
	    x = getSP().getValue();
			assertEquals(value, x);
	    
			// latest response
			Response re = getProperty().getLatestValueResponse();
			assertTrue(re!=null);
			assertEquals(value, re.getValueAsObject());
  			
		} catch (DataExchangeException e) {
			// A DataExchangeException passes only when succeed is false; assertion failures still
			// fail the test.
			if (succeed)
				fail("Must not fail.");
		}
  }
	
	/**
	 * Assert setValue.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
  public void testSetValue(String value, boolean succeed) {
    try {
    	// The old string is kept so the rollback at the end restores it.
    	String y = getSP().getValue();
			getSP().setValue(value);
	    String x = getSP().getValue();
	    
	    // The latest value response must carry the new string before the rollback overwrites it.
	    Response re = getProperty().getLatestValueResponse();
	    assertTrue(re!=null);
	    assertEquals(value, re.getValueAsObject());
	    
	    assertEquals(value, x);
			// TODO check event
			
			// test rollback
			getSP().setValue(y);
			// After the rollback the property must read back the old string.
			assertEquals(y, getSP().getValue());
			
		} catch (DataExchangeException e) {
			if (succeed)
				fail("Must not fail.");
		}
  }

}
