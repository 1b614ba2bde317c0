/*
 * Animates water ripples over a background bitmap using two height buffers. The first draw runs
 * init, which copies the image's pixels into m_bitmap1 and starts a worker thread. Every 100 ms
 * that thread spreads the wave (rippleSpread) and refracts source pixels into m_bitmap2
 * (rippleRender). Each later draw calls Happen, which drops a stone at the centre of the bounds on
 * the first call and then every six seconds, and it writes m_bitmap2 back into the drawable's
 * bitmap. The buffers are shared between the drawing thread and the worker thread.
 */
package com.ralrezo.fish.obj;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import cn.elromex.common.TimeLength;
import cn.elromex.gamEngine.obj.Obj_Draw_Bitmap;

import java.util.Random;

public class Obj_Bg_Ripple extends Obj_Draw_Bitmap implements Runnable{

	//random data
	Random random;
	
	//image buffer 1 for ripple
	short[]	m_buf1;
	
	//image buffer 2 for ripple
	short[]	m_buf2;
	
	//image buffer for pixels of original bitmap
	int[]	m_bitmap1;

	/**
	 * Output pixels written by rippleRender and copied into the bitmap on each draw.
	 */
	int[]	m_bitmap2;
	
	//width of image
	int		m_width;
	int		m_height;
	Bitmap	image = null;
	
	//continuous drop flag
	boolean m_isRunning = false;

	//is raining
	boolean m_isRain = false;
	
	int		m_preX, m_preY;	

	Thread	m_thread;
	
	/**
	 * Seconds between automatic drops; Happen compares it, multiplied by 1000, against the elapsed
	 * time.
	 */
	private final int RippleRandom = 6;
	private TimeLength timeLength = new TimeLength();
	
	public Obj_Bg_Ripple() {
		super();
	}
	
	public Obj_Bg_Ripple( String id, boolean visible,  boolean ctrlable, int sort, BitmapDrawable bitmapDrawable ){
		super(id,  visible, ctrlable, sort, bitmapDrawable);
	}

	
	public void init()
	{		
		// Allocates four arrays of width*height entries each, so a 480x320 image gives 153600
		// entries per array. The worker thread starts only after the buffers exist.
		random = new Random();

		image = getBitmapDrawable().getBitmap();
		
		m_width = image.getWidth();
		m_height = image.getHeight();
		
		m_buf1 = new short[m_width * m_height];
		m_buf2 = new short[m_width * m_height];
		m_bitmap1 = new int[m_width * m_height];
		m_bitmap2 = new int[m_width * m_height];
		
		image.getPixels( m_bitmap1, 0, m_width, 0, 0, m_width, m_height);
		
		start();
	}

	private int offest = 1;
	public void draw(Canvas canvas) {
		// super.draw runs before setPixels, so each frame shows the pixels produced for the
		// previous frame. Android's setPixels requires a mutable bitmap.
		if (image == null) {
			init();
			super.draw(canvas);
		}else {
			if( this.isVisible() && this.getBitmapDrawable() != null )
			{
				//draw back ground
				super.draw( canvas );

				//update
				Happen();

				//set bitmap
				getBitmapDrawable().getBitmap().setPixels( m_bitmap2, 0, m_width, 0, 0, m_width, m_height);
			}	
		}
	}
	
	private void Happen(){
		// An elapsed time of 0 is treated as never marked, so the first call drops a stone at
		// once. After that a stone drops once 6000 has elapsed, and the timer is marked again.
		if(timeLength.getTimeLen() == 0){
			Ripple_Happen();
			timeLength.mark();
		}
		
		if(timeLength.getTimeLen() >= RippleRandom * 1000){			
			Ripple_Happen();
			timeLength.getTimeLenAndMark();
		}
	}
	
	private void Ripple_Happen(){
		
		// Drops a disc of radius 10 and weight 60 at the centre of the bounds. dropStone ignores
		// it if the bounds are smaller than 20 in either direction relative to the image.
		int x = getBounds().width() / 2;
		int y = getBounds().height() / 2;
		
		dropStone( x, y, 10, 60);
		m_preX = x;
		m_preY = y;
	}
	
	public void start()
	{
		m_isRunning = true;
		m_thread = new Thread( this );
		m_thread.start();
	}
	
	public void stop()
	{		
		m_isRunning = false;
	}


	/**
	 * Clearing the flag before the interrupt means the loop exits once the interrupted sleep
	 * returns.
	 */
	public void destroy(){
		stop();
		this.m_thread.interrupt();

	}
	
	void rippleSpread()
	{
		//just use simple method and limit to work on second to last 
		int curPixel  = m_width * (m_height - 1);
		for( int posX =  m_width; posX < curPixel; ++posX )
		{
			
			m_buf2[posX] = (short)(((m_buf1[posX-offest] +
									m_buf1[offest+posX] +
									m_buf1[posX-m_width] +
									m_buf1[m_width+posX]) >> offest) - m_buf2[posX]);
			
			m_buf2[posX] -= m_buf2[posX] >> 5;
		}
		
		short temp[] = m_buf1;
		m_buf1 = m_buf2;
		m_buf2 = temp;		
	}

	
	void rippleRender()
	{
		// Each pixel samples the source displaced by the height slopes. For example, xOffset 3 and
		// yOffset -2 read index c - 2*m_width + 3. An index outside the image falls back to the
		// same pixel. The first and last rows are never written.
		int xOffset, yOffset;
		
		int curPixel = m_width * 1;
		int maxPixel = m_width * m_height;
		for( int posY = 1; posY < m_height-1; ++posY )
		{
			for( int posX = 0; posX < m_width; ++posX, ++curPixel )
			{
				xOffset = m_buf1[curPixel-offest] - m_buf1[curPixel+offest];
				yOffset = m_buf1[curPixel-m_width] - m_buf1[curPixel+m_width];
				
				int finalPixel = curPixel + m_width * yOffset + xOffset;
				if( finalPixel > 0 && finalPixel < maxPixel )
				{
					m_bitmap2[curPixel] = m_bitmap1[finalPixel];
				}
				else
				{
					m_bitmap2[curPixel] = m_bitmap1[curPixel];
				}
			}
		}
	}
	
	void dropStone(int x, int y, int stoneSize, int stoneWeight)
	{
		// Sets every cell within radius stoneSize of (x,y) to -stoneWeight. Returns early if the
		// bounding square leaves the image; for example, x=5 with size 10 is rejected.
		if( x + stoneSize > m_width || y + stoneSize > m_height || x - stoneSize < 0 || y - stoneSize < 0)
			return;
		short sw = (short)-stoneWeight;
		
		int startX = x - stoneSize;
		int endX = x + stoneSize;
		int startY = y - stoneSize;
		int endY = y + stoneSize;
		
		int mixAreaSize = stoneSize * stoneSize;
		for( int posX = startX; posX < endX; ++posX )
		{
			 for( int posY = startY; posY < endY; ++posY )
			 {
				 if( ((posX - x) * (posX - x) + (posY - y) * (posY - y)) < mixAreaSize )
				 {
					 m_buf1[m_width * posY + posX] = sw;
				 }
			 }
		}
		
		resume(); 
	}
	
	
	void dropStoneLine(int x, int y, int stoneSize, int stoneWeight)
	{
		// Fills the whole square with a fixed -40; stoneWeight is not used.
		if( x + stoneSize > m_width || y + stoneSize > m_height || x - stoneSize < 0 || y - stoneSize < 0)
			return;
		short sw = -40;
		
		int startX = x - stoneSize;
		int endX = x + stoneSize;
		int startY = y - stoneSize;
		int endY = y + stoneSize;
		
		for( int posX = startX; posX < endX; ++posX )
		{
			 for( int posY = startY; posY < endY; ++posY )
			 {
				 m_buf1[m_width * posY + posX] = sw;
			 }
		}
		
		resume();
	}

	// draw way
	void bresenhamDrop(int xs,int ys, int xe, int ye, int size, int weight)
	{
		// Bresenham walk from start to end that drops a square at each step. Equal points drop
		// once, and axis-aligned lines step straight. The loops run dx or dy times, so the end
		// point is never dropped. Example (0,0) to (4,2): p=0, inc1=4, inc2=-4, visiting (0,0),
		// (1,1), (2,1) and (3,2).
		int x,y,dx,dy,xinc,yinc,p,inc1,inc2;
		int i;
		
		dx = xe - xs;
		dy = ye - ys;
		
		if( dx < 0 )
			dx = -dx;
		
		if( dy < 0 )
			dy = -dy; 	
		
		if( dx == 0 && dy == 0 )
		{
    		dropStoneLine( xs, ys, size, weight);
		}
		else
		{
			if( dx == 0 )
			{
				if( ye - ys > 0 )
				{
		    		yinc = 1;
				}
		    	else
		    	{
		    		yinc = -1;
		    	}
		    	
		    	x = xs;
		    	y = ys;
				for(i=0;i<dy;i++)
				{
		    		dropStoneLine( x, y, size, weight);
					y+=yinc;
				}
			}
			else if( dy == 0 )
			{
				if( xe - xs > 0 )
				{
		    		xinc = 1;
				}
		    	else
		    	{
		    		xinc = -1;
		    	}
		    	
		    	x = xs;
		    	y = ys;
				for(i=0;i<dx;i++)
				{
		    		dropStoneLine( x, y, size, weight);
					x+=xinc;
				}
			}	
			else
			{
				if( dx > dy )
				{
					p = (dy<<1) - dx;
					inc1 = dy << 1;
					inc2 = (dy - dx) << 1 ;
					
					if( xe - xs > 0 )
					{
			    		xinc = 1;
					}
			    	else
			    	{
			    		xinc = -1;
			    	}
			    	
			    	if( ye - ys > 0 )
					{
			    		yinc = 1;
					}
			    	else
			    	{
			    		yinc = -1;
			    	}
			    	
			    	x=xs;
			    	y=ys;
			    	for(i=0;i<dx;i++)
					{
			    		dropStoneLine( x, y, size, weight);
						x+=xinc;
						if(p<0)
							p+=inc1;
						else
						{
							y+=yinc;
							p+=inc2;
						}
					}
				}
				else
				{
					p = (dx<<1) - dy;
					inc1 = dx << 1;
					inc2 = (dx - dy) << 1 ;
					
					if( xe - xs > 0 )
					{
			    		xinc = 1;
					}
			    	else
			    	{
			    		xinc = -1;
			    	}
					if( ye - ys > 0 )
					{
			    		yinc = 1;
					}
			    	else
			    	{
			    		yinc = -1;
			    	}
			    	
			    	x=xs;
			    	y=ys;
			    	for(i=0;i<dy;i++)
			    	{
			    		dropStoneLine( x, y, size, weight);
			    		y+=yinc;
						if(p<0)
							p+=inc1;
						else
						{
							x+=xinc;
							p+=inc2;
						}
					}
				}
			}
		}
		
		resume();
	}
	
	 public void run(){
		//how frequently runs.
		 while( m_isRunning )
		 {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
	
			if( m_isRain )
			{
				int	x = random.nextInt() % ( m_width - 20 ) + 10;
				int	y = random.nextInt() % ( m_height - 20 ) + 10;
				dropStone( x, y, 3, 80 );
			}

			rippleSpread();
			rippleRender();
		 }

	}
	
	public void resume()
	{
		// Only sets the flag; it does not start a thread.
		m_isRunning = true;
	}
}
