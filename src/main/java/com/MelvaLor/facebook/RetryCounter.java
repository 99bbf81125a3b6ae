/*
 * Request result that also keeps an offset, a running total and a label; reset clears these
 * together with the base result.
 */
package com.MelvaLor.facebook;

final class RetryCounter extends PushRequestResult
{
  private String label;
  int offset = 0;
  int total = 0;
  
  private RetryCounter() {
    super((byte) 0);
  }
  
  RetryCounter(byte marker)
  {
    this();
  }
  
  public final void addOffset(int amount)
  {
    total = (offset + amount);
  }
  
  @Override
  public final void reset()
  {
    super.reset();
    offset = 0;
    total = 0;
    label = null;
  }
}
