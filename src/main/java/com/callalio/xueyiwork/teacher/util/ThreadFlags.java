/*
 * Records which threads have marked themselves, keyed by thread id and guarded by the instance
 * lock. acquire, onLoadStart and testAndSetCurrent add the current thread; release, onLoadFinish
 * and clearCurrent remove it; isValid and isOwnerThread ask whether it is present.
 */
package com.callalio.xueyiwork.teacher.util;

import java.util.HashMap;

public class ThreadFlags {
	private HashMap<Long, Boolean> flags;
	public ThreadFlags()
	{
		flags = new HashMap<Long, Boolean>();
	}
	
	public Boolean testAndSetCurrent()
	{
		return testAndSet(Thread.currentThread().getId());
	}
	
	/**
	 * Inserts true for an unseen id and returns the stored value; since only true is ever stored,
	 * each call returns true and repeated calls change nothing.
	 */
	public Boolean testAndSet(Long threadId)
	{
		synchronized (this)
		{
			Boolean b = flags.get(threadId);
			if (b==null)
			{
				flags.put(threadId, true);
				b=true;
			}
			return b;
		}
	}
	
	public void clearCurrent()
	{
		remove(Thread.currentThread().getId());
	}
	
	public synchronized void remove(long threadId)
	{
		if (flags.containsKey(threadId))
		{
			flags.remove(threadId);
		}
	}
	public synchronized boolean contains(long threadId)
	{
		return flags.containsKey(threadId);
	}
	

	/** Registers the current thread as the owner of the work in hand. */
	public void acquire()
	{
		testAndSetCurrent();
	}

	public void release()
	{
		clearCurrent();
	}

	public void onLoadStart()
	{
		acquire();
	}

	public void onLoadFinish()
	{
		release();
	}

	public boolean isOwnerThread(long threadId)
	{
		return contains(threadId);
	}

	/** True while the current thread holds its flag. */
	public synchronized boolean isValid()
	{
		Boolean b = flags.get(Thread.currentThread().getId());
		return b != null && b;
	}
}
