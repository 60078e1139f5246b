package velrano.pluggable.test;

import velrano.datatypes.DoubleSeqProperty;
import velrano.engine.Response;

import com.selbedor.datatypes.DataExchangeException;

/**
 * Test suite for sequence of decimal number property abstract class. This test defines general test cases
 * to be performed on any sequence of decimal number property class. This class should be subclasses to define
 * test cases for concrete properties test.
 * @see StringPropertyTest
 */
public abstract class DoubleSeqPropertyTest extends AbstractPropertyTest
{

	/** value for decimal number comparison */
	private final static double E = 0.00000001;
	
	/**
	 * Creates new double sequence property test. 
	 */
	public DoubleSeqPropertyTest(String name)
	{
		super(name);
	}
	
	/**
	 * Function casts given Propert to double sequence property. Test cases calling
	 * this function should fail if property is not instanceof DoubleSeqProperty.
	 */
	public DoubleSeqProperty getDP()
	{
		// Asserting the type first makes a wrong property fail as an assertion rather than as a
		// ClassCastException.
		assertTrue(getProperty() instanceof DoubleSeqProperty);
		return (DoubleSeqProperty)getProperty();
	}	

	/**
	 * Assert minimum value.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
	public void testGetMinimum(double value, boolean succeed)
	{
		try
		{
			double x = getDP().getMinimum();
			// Without success the expected minimum becomes Double.MIN_VALUE; unlike the scalar
			// test, no response is checked here.
			if (!succeed) value = Double.MIN_VALUE;
			// E is 1e-08, ten times tighter than the scalar test: an expected 0.5 accepts
			// 0.49999999 to 0.50000001.
			assertEquals(value, x, E);
		}
		catch (DataExchangeException e)
		{
			fail(e.getMessage());
		}
	}
  
	/**
	 * Assert maximum value.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
	protected void testGetMaximum(double value, boolean succeed)
	{
		try
		{
			double x = getDP().getMaximum();
			// Without success the expected maximum becomes Double.MAX_VALUE; the latest response
			// is checked only for presence, not for its value.
			if (!succeed)
						value = Double.MAX_VALUE;
			assertEquals(value, x, E);
			Response re = getDP().getLatestResponse();
			assertTrue(re != null);
		}
		catch (DataExchangeException e)
		{
			fail(e.getMessage());
		}
	}
  
	/**
	 * Assert units value.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
	public void testUnits(String value, boolean succeed)
	{
		try
		{
			String x = getDP().getUnits();
			if (!succeed)
						value = "";
			assertEquals(value, x);
			// latest response
			Response re = getDP().getLatestResponse();
			assertTrue(re != null);
			assertEquals(value, re.getValueAsObject());
		}
		catch (DataExchangeException e)
		{
			fail(e.getMessage());
		}
	}
  
  /**
   * Assert format value.
   * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
   */  
  public void testFormat(String value, boolean succeed)
  {
	try
	{
	  String x = getDP().getFormat();
	  if (!succeed)
		value = "%4.2f";
		assertEquals(value, x);
		// latest response
		Response re = getDP().getLatestResponse();
		assertTrue(re != null);
		assertEquals(value, re.getValueAsObject());
	  }
	catch (DataExchangeException e)
	{
	  fail(e.getMessage());
	}
  }
  
	/**
	 * Assert getValue.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
	private double[] processGetValue(double[] value, boolean succeed)
	{
		try
		{
			assertNotNull(value);
			// The length is checked before the array is read, so a length mismatch fails before
			// getValue is called.
			int n = performGetSequenceLength(value.length, succeed);
			assertEquals(n, value.length);

    		double[] x = getDP().getValue();
    		assertEquals(n, x.length);
    		
    		// Elements are compared one by one within E, and the message names the failing index.
    		for (int i = 0; i < n; i++)
    				assertEquals("Index[" + i + "] ", value[i], x[i], E);
			// latest response
			Response re = getDP().getLatestValueResponse();
			assertTrue(re != null);
			return x;
		}
		catch (DataExchangeException e)
		{
			testSuccess(succeed, e);
			// testSuccess returns quietly when succeed is false, so this fail still ends the test
			// on any DataExchangeException.
			fail("Test error.");
		}
		// Not reached because fail throws; kept so every path returns.
		return null;
	}

	
	public void testGetValue(double[] value, boolean succeed)
	{
	  processGetValue(value, succeed);
	}
	
	protected int performGetSequenceLength(int value, boolean succeed)
	{
	  try
	  {
		int x = getDP().getSequenceLength();
		// With succeed false this method never returns normally: both branches end in fail.
		if (succeed)
		{
					// Zero is accepted, so an empty sequence passes.
					assertTrue("Sequence length must be larger than 0", x >= 0);
					assertEquals(value, x);
					return x;
				}
				 else
				fail("Sequence length must return value or throw exception");
		}
	 catch (DataExchangeException e)
	 {
	   fail(e.getMessage());
	 }
	  // Not reached because fail throws; present only so the method returns on every path.
	  fail("Test error.");
	  return 0;
	}

	public void testGetSequenceLength(int value, boolean succeed)
    {
      performGetSequenceLength(value, succeed);
    }
    
    private final static void testSuccess(boolean succeed, Throwable t)
	{
	  if (succeed)
	  {
		t.printStackTrace();
		fail(t.getMessage());
	  }
	}
    
	/**
	 * Assert setValue.
	 * @param succeed This parameter defines if null should be expected (if null is expected, test must fail). 
	 */	
	public void testSetValue(double[] value, boolean succeed)
	{
		double[] y = null;
		assertNotNull("value parameter must not be null", value);
		
		// This compares the property's current length with the new value's length, so the property
		// must already have that length before the write.
		testGetSequenceLength(value.length, succeed);
		// store old value
		try
		{
			// The old value is stored first so the rollback at the end can restore it.
			y = getDP().getValue();
			testGetValue(y, succeed);
		}
		catch (DataExchangeException e)
		{
			 // Each phase has its own try block, so with succeed false an exception in one phase
			 // does not skip the later ones.
			 testSuccess(succeed, e);
		}
		
		try
		{
			getDP().setValue(value);
			
			// test get value
			testGetValue(value, succeed);
		}
		catch (DataExchangeException e)
		{
			testSuccess(succeed, e);
		}
		// test rollback
		try
		{
			getDP().setValue(y);
			testGetValue(y, succeed);
		}
		catch (DataExchangeException e)
		{
			testSuccess(succeed, e);
		}
	}
}
