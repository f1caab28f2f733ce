/*
 * Byte queue over a fixed array: store copies data in at tail and read copies it out from head,
 * both wrapping at the array end. Since tail equal to head means empty, the array holds at most
 * one byte less than its length, and a store larger than the free space drops the oldest bytes.
 */
package com.dralero.dev_manager;

public class RingBuffer {

	final Utils utils;
	private int tail;
	private int head;
	private byte[] buffer;

	public RingBuffer(Utils utils, int bufferSize){
		this.utils = utils;
		buffer = new byte[bufferSize];
		tail = head = 0;
	}

	private boolean bufferFull(){
		if (tail+1 == head){
			return true;
		}else{
			if (tail == buffer.length-1){
				if(head == 0){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Counts unread bytes; when tail has wrapped behind head, as with length 8, head 6 and tail 2,
	 * it gives 8 - (6 - 2) = 4.
	 */
	private int getRestLen(){
		int intstLen = 0;
		if(tail>=head){
			intstLen = tail - head;
		}else{
			intstLen = buffer.length - (head - tail);
		}
		return intstLen;
	}

	public boolean bufferEmpty(){
		if(buffer == null) return true;
		if(getRestLen()<=0) return true;
		return false;
	}

	public byte[] read(){
		if(buffer == null) return null;
		// Asks for a full array's worth, which read(int) trims to everything still unread.
		return read(buffer.length);
	}

	public byte[] read(int realReadLen){
		if(buffer == null) return null;
		int buffLen = getRestLen();
		if(buffLen==0) return null;
		if(realReadLen > buffLen){
			realReadLen = buffLen;
		}
		byte[] resBuffer = new byte[realReadLen];
		if(head+resBuffer.length <= buffer.length){
			System.arraycopy(buffer, head, resBuffer, 0, resBuffer.length);
			head += resBuffer.length;
			return resBuffer;
		}else{
			// Split copy: with length 8, head 6 and 4 bytes wanted, 2 bytes come from indexes 6-7
			// and 2 from 0-1, leaving head at 2.
			int firstLen = buffer.length - head;
			int secondLen = resBuffer.length - firstLen;
			System.arraycopy(buffer, head, resBuffer, 0, firstLen);
			System.arraycopy(buffer, 0, resBuffer, firstLen, secondLen);
			head = secondLen;
			return resBuffer;
		}
	}

	public boolean store(byte[] data){
		int storeLen = data.length;
		if(buffer == null) return false;
		// Only the last buffer.length bytes of an oversized input are kept, taken from its end.
		if(data.length>buffer.length){
			storeLen = buffer.length;
		}
		int buffLen = getRestLen();
		int possibleTail = ((tail+storeLen) % (buffer.length));
		if(tail + storeLen <= buffer.length){
			System.arraycopy(data, data.length-storeLen, buffer, tail, storeLen);
			tail += storeLen;
		}else{
			int firstLen = buffer.length - tail;
			int secondLen = storeLen - firstLen;
			System.arraycopy(data, (data.length-storeLen), buffer, tail, firstLen);
			System.arraycopy(data, (data.length-storeLen)+firstLen, buffer, 0, secondLen);
			tail = secondLen;
		}

		//如果入队数据总长度大于原有buffer的剩余长度，则认为覆盖head之后的数据，重置head
		int restBufSize = buffer.length - buffLen;
		// Overflowing the free space overwrote the oldest unread bytes, so head moves just past
		// tail and the newest bytes stay readable.
		if(storeLen > restBufSize){
			head = (tail + 1) % buffer.length;
		}else if(storeLen == restBufSize && tail == head){
			head = (tail + 1) % buffer.length;
		}
		
		return true;
	}
}
