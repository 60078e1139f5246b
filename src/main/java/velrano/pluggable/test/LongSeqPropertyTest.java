package velrano.pluggable.test;

import velrano.datatypes.LongSeqProperty;
import velrano.engine.Response;

import com.selbedor.datatypes.DataExchangeException;

/**
 * Test suite for sequence of long property abstract class. This test defines general test cases
 * to be performed on any sequence of long property class. This class should be subclasses to define
 * test cases for concrete properties test.
 * @see StringPropertyTest
 */
public abstract class LongSeqPropertyTest extends AbstractPropertyTest {

	/**
	 * Creates new long sequence property test. 
	 */
	public LongSeqPropertyTest(String name) {
		super(name);
	}
	
	/**
	 * Function casts given property to long sequence property. Test cases calling
	 * this function should fail if property is not instanceof LongSeqProperty.
	 */
	public LongSeqProperty getLP() {
        // Asserting the type first makes a wrong property fail as an assertion rather than as a
        // ClassCastException.
        assertTrue(getProperty() instanceof LongSeqProperty);
        return (LongSeqProperty)getProperty();
	}	

	/**
	 * Assert minimum value.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
	public void testGetMinimum(long value, boolean succeed) {
        long x;
        try {
    	    x = getLP().getMinimum();
    	    // Without success the expected minimum becomes Long.MIN_VALUE; no response is
    	    // checked here.
    	    if (!succeed) value = Long.MIN_VALUE;
			assertEquals(value, x);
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
	    // Without success the expected maximum becomes Long.MAX_VALUE; the latest response is
	    // checked only for presence.
	    if (!succeed) value = Long.MAX_VALUE;
  		assertEquals(value, x);
  		
  		Response re = getLP().getLatestResponse();
  		assertTrue(re!=null);
	    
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
      // The fixed format expected without success matches the scalar long test.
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
	
	private final static void testSuccess(boolean succeed, Throwable t) {
	  // Reports the exception only when success was expected; otherwise it returns and the caller
	  // decides.
	  if (succeed) {
		t.printStackTrace();
		fail(t.getMessage());
	  }
	}
	
	/**
	 * Assert getValue.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
	private long [] processGetValue(long[] value, boolean succeed) {
      try {
        assertNotNull(value);
        // The length is checked before the array is read, so a length mismatch fails before
        // getValue is called.
        int n = performGetSequenceLength(value.length, succeed);
        assertEquals(n, value.length);

		long[] x = getLP().getValue();
		assertEquals(n, x.length);
		// Elements must match exactly, and the message names the failing index.
		for (int i = 0; i < n; i++)
			assertEquals("Index["+i+"] ", x[i], value[i]);

		// latest response
  		Response re = getLP().getLatestValueResponse();
  		assertTrue(re!=null);
		return x;
      } catch (DataExchangeException e) {
        testSuccess(succeed, e);
		// testSuccess returns quietly when succeed is false, so this fail still ends the test on
		// any DataExchangeException.
		fail("Test error.");
      }
	  // Not reached because fail throws; kept so every path returns.
	  return null;
	}

	
	public void testGetValue(long[] value, boolean succeed) {
      processGetValue(value, succeed);
	}
	
	protected int performGetSequenceLength(int value, boolean succeed) {
      try {
        int x = getLP().getSequenceLength();
        // With succeed false this method never returns normally: both branches end in fail.
        if (succeed) {
          // Zero is accepted, so an empty sequence passes.
          assertTrue("Sequence length must be larger than 0", x>=0);
          assertEquals(value, x);
          return x;
        } else fail("Sequence length must return value or throw exception");
      } catch (DataExchangeException e) {
        fail(e.getMessage());
      }
	  // Not reached because fail throws; present only so the method returns on every path.
	  fail("Test error.");
	  return 0;
	}

    public void testGetSequenceLength(int value, boolean succeed) {
	  performGetSequenceLength(value, succeed);
    }
    
	/**
	 * Assert setValue.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
    public void testSetValue(long[] value, boolean succeed) {
      long[] y = null;
      assertNotNull("value parameter must not be null", value);
      
      // This compares the property's current length with the new value's length, so the property
      // must already have that length before the write.
      testGetSequenceLength(value.length, succeed);
      // store old value
      try {
      	y = getLP().getValue();
      	// Reading the old value back checks it against both the getter and the latest value
      	// response.
      	testGetValue(y, succeed);
      } catch (DataExchangeException e) { testSuccess(succeed, e); }
		
      // Each phase has its own try block, so with succeed false an exception in one phase does not
      // skip the later ones.
      try {
    	  getLP().setValue(value);
		  
		  // test get value
		  testGetValue(value, succeed);
      } catch (DataExchangeException e) { testSuccess(succeed, e); }
      
      // test rollback
      try {
      	getLP().setValue(y);
      	testGetValue(y, succeed);
      } catch (DataExchangeException e) { testSuccess(succeed, e); }
      
    }

}
