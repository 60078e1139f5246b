package velrano.pluggable.test;

import velrano.datatypes.LongProperty;
import velrano.engine.LongResponse;
import velrano.engine.Response;

import com.selbedor.datatypes.DataExchangeException;

/**
 * Test suite for property abstract class. This test defines general test cases
 * to be performed on any property. This class should be subclasses to define
 * test cases for concrete properties test.
 * @see AbstractPropertyTest
 */
public abstract class LongPropertyTest extends AbstractPropertyTest {

	public LongPropertyTest(String name) {
		super(name);
	}
	
	/**
	 * Function casts given Propert to long property. Test cases calling
	 * this function should fail if property is not instanceof LongProperty.
	 */
	public LongProperty getLP() {
    // Asserting the type first makes a wrong property fail as an assertion rather than as a
    // ClassCastException.
    assertTrue(getProperty() instanceof LongProperty);
    return (LongProperty)getProperty();
	}
	

	/**
	 * Assert minimum value.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
	public void testGetMinimum(long value, boolean succeed) {
    long x;
    try {
	    x = getLP().getMinimum();
	    // Without success the expected minimum becomes Long.MIN_VALUE, and the latest response
	    // must carry it as well.
	    if (!succeed) value = Long.MIN_VALUE;
			// Longs are compared exactly, with no tolerance.
			assertEquals(value, x);
			
			// testLatestResponse
			Response re = getLP().getLatestResponse();
			assertTrue(re!=null);
			assertTrue(re instanceof LongResponse);
			LongResponse dr = (LongResponse)re;
			assertEquals(value, dr.getValue());
			
		} catch (DataExchangeException e) {
			fail(e.getMessage());
		}
  }
  
	/**
	 * Assert maximum value.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
  protected void testGetMaximum(long value, boolean succeed) {
    long x;
    try {
	    x = getLP().getMaximum();
	    // Without success the expected maximum becomes Long.MAX_VALUE, and the latest response
	    // must hold it too.
	    if (!succeed) value = Long.MAX_VALUE;
  		assertEquals(value, x);
  			
      // testLatestResponse
      Response re = getLP().getLatestResponse();
      assertTrue(re!=null);
      assertTrue(re instanceof LongResponse);
      LongResponse dr = (LongResponse)re;
      assertEquals(value, dr.getValue());
	    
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
	    x = getLP().getUnits();
	    // Without success the units must be the empty string, in both the getter and the response.
	    if (!succeed) value = "";
			assertEquals(value, x);
			
			// latest response
			Response re = getLP().getLatestResponse();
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
	    x = getLP().getFormat();
	    // Without success the property must report this fixed format.
	    if (!succeed) value = "%3d";
			assertEquals(value, x);
			
			// latest response
			Response re = getLP().getLatestResponse();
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
  public void testGetValue(long value, boolean succeed) {
    long x;
    try {
	    x = getLP().getValue();
			assertEquals(value, x);
	    
			// latest response
			Response re = getLP().getLatestValueResponse();
			assertTrue(re!=null);
			assertTrue(re instanceof LongResponse);
			
			LongResponse dr = (LongResponse)re;
			assertEquals(value, dr.getValue());
  			
		} catch (DataExchangeException e) {
			// A DataExchangeException passes only when succeed is false; unlike the double test,
			// no stack trace is printed.
			if (succeed)
				fail("Must not fail.");
		}
  }
	
	/**
	 * Assert setValue.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
  public void testSetValue(long value, boolean succeed) {
    try {
    	// The old value is stored first so the rollback at the end restores it.
    	long y = getLP().getValue();
			getLP().setValue(value);
	    long x = getLP().getValue();
	    
	    // The latest value response must carry the value just written before the rollback
	    // overwrites it.
	    Response re = getLP().getLatestValueResponse();
	    assertTrue(re!=null);
	    assertTrue(re instanceof LongResponse);
	    LongResponse dr = (LongResponse)re;
	    assertEquals(value, dr.getValue());
	    
	    assertEquals(value, x);
			// TODO check event
			
			// test rollback
			getLP().setValue(y);
			assertEquals(y, getLP().getValue());
			
		} catch (DataExchangeException e) {
			if (succeed)
				fail("Must not fail.");
		}
  }

}
