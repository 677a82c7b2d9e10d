/*
 * Resolves the first page URL of a document off the UI thread and queues its page loads. It asks
 * fileReader for a URL for the given page range and screen width, retrying once if the result has
 * no "1.html". On success it stores the part before "1.html" as sourceTag and posts a type 1
 * message with the URL. It then posts further type 1 messages to pageLoader, one for each page to
 * be loaded.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.util.LogUtil;

class ViewDownedFileUrlThread extends Thread {
	 final ViewDownedFile file;
	 final String url;
	 final String path;
	 final int firstPage;
	 final int lastPage;

		ViewDownedFileUrlThread(ViewDownedFile file,String url,String path,int firstPage,int lastPage) {
			this.file = file;
			this.url=url;
			this.path=path;
			this.firstPage=firstPage;
			this.lastPage=lastPage;
		}

		public void run() {
			String urlTemp = this.file.fileReader.getWordAndStyleUrl(url, path,
					firstPage, lastPage, this.file.screenWidth);
			
			// lastIndexOf finds the final "1.html". For ".../doc/1.html" the prefix ".../doc/"
			// becomes sourceTag.
			int pos = urlTemp.lastIndexOf("1.html");
			LogUtil.log("url==>>"+urlTemp+"\n pos="+"=>"+pos);
			
			if (pos == -1) {
				// 再来一次
				urlTemp = this.file.fileReader.getWordAndStyleUrl(url, path,
						firstPage, lastPage, this.file.screenWidth);
				// The 50 ms pause comes after the retry. Because the second check is in finally,
				// it runs even if the sleep is interrupted.
				try {
					Thread.sleep(50L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				finally
				{
					pos = urlTemp.lastIndexOf("1.html");
					// A second miss posts type 5 and returns before any page-loader messages are
					// queued.
					if (pos == -1)
					{
						Message localMessage2 = new Message();
						localMessage2.getData().putInt("type", 5);
						this.file.messageHandler.sendMessage(localMessage2);
						return;
					}
					this.file.sourceTag = urlTemp.substring(0, pos);
					Message localMessage2 = new Message();
					localMessage2.getData().putInt("type", 1);
					localMessage2.getData().putString("url", urlTemp);
					localMessage2.getData().putInt("addDOC", 1);
					this.file.messageHandler.sendMessage(localMessage2);
					this.file.sourceTag = urlTemp.substring(0, pos);
					LogUtil.log("urlShow==>>"+this.file.sourceTag );
					
				}
			} else {
				this.file.sourceTag = urlTemp.substring(0, pos);
				Message localMessage2 = new Message();
				localMessage2.getData().putInt("type", 1);
				localMessage2.getData().putString("url", urlTemp);
				localMessage2.getData().putInt("addDOC", 1);
				this.file.messageHandler.sendMessage(localMessage2);
				this.file.sourceTag = urlTemp.substring(0, pos);
				LogUtil.log("urlShow==>>"+this.file.sourceTag );
				
				
			}
			
		
				// With totalPages 4 and scrollThreshold 5, three messages are posted for the pages
				// after the first. With totalPages 8, exactly five are posted.
				if (this.file.totalPages <= this.file.scrollThreshold) {
						for (int i = 1; i < this.file.totalPages; i++) {
							Message localMessage3 = new Message();
							localMessage3.getData().putInt("type", 1);
							this.file.pageLoader.sendMessage(localMessage3);
						}
				}else
				{
					for (int i = 1; i <= this.file.scrollThreshold; i++) {
						Message localMessage3 = new Message();
						localMessage3.getData().putInt("type", 1);						
						this.file.pageLoader.sendMessage(localMessage3);
					}
				}
			return;
			}
}
