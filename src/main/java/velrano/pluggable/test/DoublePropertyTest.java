package velrano.pluggable.test;

import velrano.datatypes.DoubleProperty;
import velrano.engine.DoubleResponse;
import velrano.engine.Response;

import com.selbedor.datatypes.DataExchangeException;

/**
 * Test suite for property abstract class. This test defines general test cases
 * to be performed on any property. This class should be subclasses to define
 * test cases for concrete properties test.
 * @see AbstractPropertyTest
 */
public abstract class DoublePropertyTest extends AbstractPropertyTest {

	public DoublePropertyTest(String name) {
		super(name);
	}
	
	/**
	 * Function casts given Propert to double property. Test cases calling
	 * this function should fail if property is not instanceof DoubleProperty.
	 */
	public DoubleProperty getDP() {
    // Asserting the type first makes a wrong property fail as an assertion rather than as a
    // ClassCastException from the cast below.
    assertTrue(getProperty() instanceof DoubleProperty);
    return (DoubleProperty)getProperty();
	}
	

	/**
	 * Assert minimum value.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
	public void testGetMinimum(double value, boolean succeed) {
    double x;
    try {
	    x = getDP().getMinimum();
	    // Without success the expected minimum becomes Double.MIN_VALUE, in both the getter and the
	    // latest response.
	    if (!succeed) value = Double.MIN_VALUE;
			// Tolerance is 1e-07: an expected 2.5 accepts anything from 2.4999999 to 2.5000001.
			assertEquals(value, x, 1e-07);
			
			// testLatestResponse
			Response re = getProperty().getLatestResponse();
			assertTrue(re!=null);
			assertTrue(re instanceof DoubleResponse);
			DoubleResponse dr = (DoubleResponse)re;
			assertEquals(value, dr.getValue(), 1e-07);
			
		} catch (DataExchangeException e) {
			fail(e.getMessage());
		}
  }
  
	/**
	 * Assert maximum value.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
  protected void testGetMaximum(double value, boolean succeed) {
    double x;
    try {
	    x = getDP().getMaximum();
	    // The latest response is checked only on success; otherwise the property must report
	    // Double.MAX_VALUE.
	    if (succeed) {
  			assertEquals(value, x, 1e-07);
  			
  			// testLatestResponse
  			Response re = getProperty().getLatestResponse();
  			assertTrue(re!=null);
  			assertTrue(re instanceof DoubleResponse);
  			DoubleResponse dr = (DoubleResponse)re;
  			assertEquals(value, dr.getValue(), 1e-07);
	    } else {
	    	assertEquals(Double.MAX_VALUE, x, 1e-07);
	    }
		} catch (DataExchangeException e) {
			fail(e.getMessage());
		}
  }
  
	/**
	 * Assert units value.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
  public void testUnits(String value, boolean succeed) {
    String x;
    try {
	    x = getDP().getUnits();
	    // Without success the units are expected to be the empty string, in both the getter and
	    // the latest response.
	    if (!succeed) value = "";
			assertEquals(value, x);
			
			// latest response
			Response re = getProperty().getLatestResponse();
			assertTrue(re!=null);
			assertEquals(value, re.getValueAsObject());
			
		} catch (DataExchangeException e) {
			fail(e.getMessage());
		}
  }
  
	/**
	 * Assert format value.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
  public void testFormat(String value, boolean succeed) {
    String x;
    try {
	    x = getDP().getFormat();
	    // Without success the property must report this fixed format, in both the getter and the
	    // latest response.
	    if (!succeed) value = "%5.3f";
			assertEquals(value, x);
			
			// latest response
			Response re = getProperty().getLatestResponse();
			assertTrue(re!=null);
			assertEquals(value, re.getValueAsObject());
			
		} catch (DataExchangeException e) {
			fail(e.getMessage());
		}
  }
	
	/**
	 * Assert getValue.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
  public void testGetValue(double value, boolean succeed) {
    double x;
    try {
	    x = getDP().getValue();
			assertEquals(value, x, 1e-07);
			
			// latest response
			Response re = getProperty().getLatestValueResponse();
			assertTrue(re!=null);
			assertTrue(re instanceof DoubleResponse);
			DoubleResponse dr = (DoubleResponse)re;
			assertEquals(value, dr.getValue(), 1e-07);
  			
		} catch (DataExchangeException e) {
			// A DataExchangeException is tolerated only when succeed is false; assertion failures
			// still fail the test.
			if (succeed) {
				e.printStackTrace();			
				fail("Must not fail.");
			}
		}
  }
	
	/**
	 * Assert setValue.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
  public void testSetValue(double value, boolean succeed) {
    try {
    	// The old value is read first so it can be written back at the end, leaving the property
    	// as later tests expect it.
    	double y = getDP().getValue();
			getDP().setValue(value);
	    double x = getDP().getValue();
	    
	    // The latest value response must reflect the value just written before the rollback
	    // overwrites it.
	    Response re = getProperty().getLatestValueResponse();
			assertTrue(re!=null);
			assertTrue(re instanceof DoubleResponse);
			DoubleResponse dr = (DoubleResponse)re;
			assertEquals(value, dr.getValue(), 1e-07);
			
			assertEquals(value, x, 1e-07);
			
			// TODO check event
			
			// test rollback
			getDP().setValue(y);
			// The restored value must read back within the same tolerance.
			assertEquals(y, getDP().getValue(), 1e-07);
			
		} catch (DataExchangeException e) {
			if (succeed) {
				e.printStackTrace();			
				fail("Failed with: "+e.getMessage());
			}
		}
  }
  
  /**
   * Test limits all in one, convenience method. 
	 */	
  public void testLimits(double min, boolean minSucceed, double max, boolean maxSucceed) {
    // Minimum is checked first, so a failure there stops the test before the maximum is read.
    testGetMinimum(min, minSucceed);
    testGetMaximum(max, maxSucceed);
  }
  
}
