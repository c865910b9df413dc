/*
 * Lets the user pick a rectangle on a displayed bitmap and cut that region out of it.
 * setSourceBitmap must be called first: it copies and shows the bitmap, allocates the rectangles
 * and paints, and flags that the next onDraw must map the bitmap bounds into view coordinates and
 * reset the crop rectangle to the whole displayed image. Touch handling then resizes the crop
 * rectangle from one of four corner handles or drags it whole, keeping it inside the displayed
 * image, and refreshes the handle and shade rectangles that onDraw paints over the image.
 * getCroppedBitmap scales the crop rectangle back to bitmap pixels, returns that region, and makes
 * it the new image area, so the next draw resets the selection to it.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView
{

	/**
	 * Half the side of each square corner handle, in view pixels; the handles are drawn as circles
	 * of this radius centred on the crop corners.
	 */
	int handleRadius;
	/**
	 * Mutable ARGB_8888 copy made in setSourceBitmap; it is the bitmap shown and the one every
	 * crop is cut from, and crops never replace it.
	 */
	private Bitmap m_bmSrc;// source and output
	/**
	 * Crop rectangle in view coordinates; any draw with m_bUpdated set resets it to
	 * m_rcfImgDisplay.
	 */
	private RectF m_rcfCrop;
	/**
	 * Region of m_bmSrc, in bitmap pixels, treated as the image: the full bounds after
	 * setSourceBitmap, the last cut region after getCroppedBitmap.
	 */
	private RectF m_rcfImg;
	/**
	 * m_rcfImg mapped to view coordinates in onDraw; every crop edge is clamped against it.
	 */
	private RectF m_rcfImgDisplay;
	/**
	 * Corner handle squares (top-left, bottom-left, top-right, bottom-right), rebuilt by
	 * updateHandles after each change to m_rcfCrop.
	 */
	private RectF m_rcfTL;
	private RectF m_rcfBL;
	private RectF m_rcfTR;
	private RectF m_rcfBR;
	/**
	 * Handle paint: grey fill drawn with the DARKEN transfer mode.
	 */
	private Paint p;
	private Matrix matrix;

	/**
	 * Touch position of the previous handled event; each move delta is measured from it.
	 */
	private int m_nX;
	private int m_nY;
	/**
	 * Corner being dragged: 0 bottom-left, 1 top-left, 2 bottom-right, 3 top-right; -1 means none,
	 * which sends ACTION_MOVE to the whole-rectangle move.
	 */
	private int m_nType;
	/**
	 * Set when ACTION_DOWN lands inside the crop or on a handle; ACTION_MOVE is ignored until
	 * then, and ACTION_UP clears it.
	 */
	private boolean m_bMoving;
	/**
	 * Becomes true in setSourceBitmap; before that, touch-down events are not tracked.
	 */
	private boolean m_bReady;
	/**
	 * When true, the next onDraw remaps the image rectangle and replaces the user's crop with the
	 * whole displayed image.
	 */
	private boolean m_bUpdated;
	/**
	 * Shade strips over the displayed image outside the crop: left and right strips span the full
	 * height, top and bottom only the crop's width, so they never overlap.
	 */
	private RectF m_rcfalphaTop;
	private RectF m_rcfalphaBottom;
	private RectF m_rcfalphaLeft;
	private RectF m_rcfalphaRight;
	/**
	 * Fill for the shade strips, made half transparent in setSourceBitmap.
	 */
	private Paint p_alpha;

	/**
	 * Leaves every rectangle and paint null; the view does nothing beyond showing an image until
	 * setSourceBitmap runs.
	 */
	public CropImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		handleRadius = 15;
		m_bmSrc = null;
		m_rcfImg =null;
		m_rcfImgDisplay =null;
		m_rcfCrop = null;
		p =null;
		matrix=null;
		m_nX=0;
		m_nY=0;
		m_bMoving=false;
		m_bReady=false;
		m_nType=-1;
		m_bUpdated=false;
		m_rcfalphaTop =null;
		m_rcfalphaBottom =null;
		m_rcfalphaLeft =null;
		m_rcfalphaRight =null;
		p_alpha=null;
	}

	public CropImageView(Context context) {
		super(context);
		handleRadius = 15;
		m_bmSrc = null;
		m_rcfImg =null;
		m_rcfImgDisplay =null;
		m_rcfCrop = null;
		p =null;
		matrix=null;
		m_nX=0;
		m_nY=0;
		m_bMoving=false;
		m_bReady=false;
		m_nType=-1;
		m_bUpdated=false;
		m_rcfalphaTop =null;
		m_rcfalphaBottom =null;
		m_rcfalphaLeft =null;
		m_rcfalphaRight =null;
		p_alpha=null;
	}

		
	/**
	 * Handle hit test: true when the point lies within 20 px of the handle square, with inclusive
	 * left and right bounds and exclusive top and bottom. With handleRadius 15 and a corner at
	 * (100,100), the square spans 85..115 and the hit zone 65..135 on each axis.
	 */
	private static boolean isNearRect(int x,int y,RectF rect)
	{
		if(x>=(rect.left-20) && x<=(rect.right+20) && y>(rect.top-20) && y<(rect.bottom+20))
			return true;
		return false;
	}
	/**
	 * Centres a square 2*handleRadius wide on each crop corner; it must run after every change to
	 * m_rcfCrop, or the drawn and hit-tested handles lag behind the crop.
	 */
	private void updateHandles()
	{
		m_rcfTL.set(
				//screen coord
				m_rcfCrop.left-handleRadius, 
				m_rcfCrop.top-handleRadius,
				m_rcfCrop.left+handleRadius,
				m_rcfCrop.top+handleRadius
			);
		m_rcfBL.set(
				//screen coord
				m_rcfCrop.left-handleRadius, 
				m_rcfCrop.bottom-handleRadius,
				m_rcfCrop.left+handleRadius,
				m_rcfCrop.bottom+handleRadius
			);
		m_rcfTR.set(
				//screen coord
				m_rcfCrop.right-handleRadius, 
				m_rcfCrop.top-handleRadius,
				m_rcfCrop.right+handleRadius,
				m_rcfCrop.top+handleRadius
			);
		m_rcfBR.set(
				//screen coord
				m_rcfCrop.right-handleRadius, 
				m_rcfCrop.bottom-handleRadius,
				m_rcfCrop.right+handleRadius,
				m_rcfCrop.bottom+handleRadius
			);

	}
	
	/**
	 * When the crop equals the displayed image, every strip comes out zero wide or zero tall, so
	 * no shading is visible.
	 */
	private void updateShades()
	{
		m_rcfalphaLeft.set(m_rcfImgDisplay.left, m_rcfImgDisplay.top, m_rcfCrop.left, m_rcfImgDisplay.bottom);
		m_rcfalphaRight.set(m_rcfCrop.right, m_rcfImgDisplay.top, m_rcfImgDisplay.right, m_rcfImgDisplay.bottom);
		m_rcfalphaTop.set(m_rcfCrop.left, m_rcfImgDisplay.top, m_rcfCrop.right, m_rcfCrop.top);
		m_rcfalphaBottom.set(m_rcfCrop.left, m_rcfCrop.bottom, m_rcfCrop.right, m_rcfImgDisplay.bottom);
	}
	
	/**
	 * Call only after setSourceBitmap and at least one draw, because the scale comes from the
	 * display rectangle that onDraw maps. The result is a new bitmap cut from m_bmSrc, and the cut
	 * region becomes the image area used by the next draw.
	 */
	public final Bitmap getCroppedBitmap()
	{		
		// Bitmap pixels per view pixel on each axis. Example: a 1000x800 bitmap shown at 500x400
		// gives 2 and 2, so a crop starting 50 px right of the displayed left edge and 100 px wide
		// yields x1 = m_rcfImg.left + 100 and a width of 200.
		float fXScale=(m_rcfImg.right-m_rcfImg.left)/(m_rcfImgDisplay.right-m_rcfImgDisplay.left);
		float fYScale=(m_rcfImg.bottom-m_rcfImg.top)/(m_rcfImgDisplay.bottom-m_rcfImgDisplay.top);
		int x1=(int) (m_rcfImg.left+(m_rcfCrop.left-m_rcfImgDisplay.left)*fXScale);
		int y1=(int) (m_rcfImg.top+(m_rcfCrop.top-m_rcfImgDisplay.top)*fYScale);
		int x2=(int) (x1+(m_rcfCrop.right-m_rcfCrop.left)*fXScale);
		int y2=(int) (y1+(m_rcfCrop.bottom-m_rcfCrop.top)*fYScale);
		// The next onDraw maps this region to view coordinates and resets the crop to it, so a
		// later call cuts inside this region of the same source bitmap.
		m_rcfImg=new RectF(x1,y1,x2,y2);
		m_bUpdated=true;
		// Shades are refreshed here because the remap branch of the next onDraw does not recompute
		// them.
		updateShades();
		return 	Bitmap.createBitmap(m_bmSrc, x1, y1,  x2-x1,y2-y1);
	}
	
	/**
	 * Set the image resource at runtime
	 * @param src
	 */	
	public final void setSourceBitmap(Bitmap src)
	{		
		// The crop starts as an empty rectangle at the origin; it only gets real bounds in onDraw,
		// where the image matrix is read.
		m_bReady=true;
		m_rcfTL=new RectF();
		m_rcfBL=new RectF();
		m_rcfTR=new RectF();
		m_rcfBR=new RectF();
		m_rcfImgDisplay=new RectF();
		p = new Paint();
		p.setAntiAlias(true);
		p.setStrokeCap(Paint.Cap.ROUND);
		p.setStrokeJoin(Paint.Join.ROUND);
		p.setColor(Color.parseColor("#4D4D4D"));
		p.setStyle(Paint.Style.FILL);
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
		m_rcfCrop = new RectF();
		updateHandles();
		m_rcfImg = null;
		// Makes the next onDraw map the bitmap bounds and set the crop to the whole image.
		m_bUpdated=true;
		p_alpha = new Paint();
		p_alpha.setStyle(Paint.Style.FILL);
		// Alpha 127 out of 255 makes the strips about half transparent over the default black
		// colour.
		p_alpha.setAlpha(127);
		// Taken from src, whose size the ARGB_8888 copy keeps.
		m_rcfImg=new RectF(0,0,(float)src.getWidth(),(float)src.getHeight());
		// The view shows and crops this mutable copy, so src itself is not drawn on or cut.
		m_bmSrc = src.copy(Bitmap.Config.ARGB_8888, true);
		setImageBitmap(m_bmSrc);
		m_rcfalphaBottom = new RectF();
		m_rcfalphaLeft = new RectF();
		m_rcfalphaRight = new RectF();
		m_rcfalphaTop = new RectF();
		
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		// The image is drawn first so the handles and shades land on top of it.
		super.onDraw(canvas);
		try
		{
			if (m_bUpdated)
			{
				matrix = getImageMatrix();
				// Converts the bitmap-pixel image rectangle to view coordinates with the
				// ImageView's current matrix.
				matrix.mapRect(m_rcfImgDisplay,m_rcfImg);

				//shift the mapped image rect by the view padding
				int nOffset=getPaddingBottom();
				m_rcfImgDisplay.set(m_rcfImgDisplay.left + nOffset,
									m_rcfImgDisplay.top + nOffset,
									m_rcfImgDisplay.right + nOffset,
									m_rcfImgDisplay.bottom + nOffset
									);
				// Discards any selection the user made: the crop now covers the whole displayed
				// image.
				m_rcfCrop= new RectF(m_rcfImgDisplay);//set to same values as image
				updateHandles();
				m_bUpdated=false;
			}
			else
			{
				// Ordinary redraws derive the shades from the crop the user is editing.
				updateShades();
			}
			
			// Ovals inscribed in the square handle rectangles, so each handle is a circle.
			canvas.drawOval(m_rcfTL, p);
			canvas.drawOval(m_rcfBL, p);
			canvas.drawOval(m_rcfTR, p);
			canvas.drawOval(m_rcfBR, p);
			canvas.drawRect(m_rcfalphaLeft, p_alpha);
			canvas.drawRect(m_rcfalphaRight, p_alpha);
			canvas.drawRect(m_rcfalphaTop, p_alpha);
			canvas.drawRect(m_rcfalphaBottom, p_alpha);
			
		}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

	/**
	 * ACTION_DOWN picks whole-rectangle dragging or a corner, ACTION_MOVE applies the finger's
	 * movement since the previous event, and ACTION_UP ends the gesture. Events that no branch
	 * returns for go on to ImageView.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		//record starting point
		if(event.getAction()==MotionEvent.ACTION_DOWN && m_bReady)
		{
			m_nX=(int)event.getX();
			m_nY=(int)event.getY();
			// Only a touch more than 10 px inside every crop edge starts a whole-rectangle drag,
			// with m_nType left at -1; touches in that border band or outside go to the corner
			// tests.
			if(m_nX>m_rcfCrop.left+10 && m_nX<m_rcfCrop.right-10 && m_nY>m_rcfCrop.top+10 && m_nY<m_rcfCrop.bottom-10)//detect drag
			{
				m_bMoving=true;
				invalidate();
				return true;
			}
			else
			{		
				int x = (int)event.getX();
				int y = (int)event.getY();
				boolean isTouched=false;
				// Test order decides ties: on a crop under 70 px tall both left hit zones can
				// contain the point, and bottom-left wins.
				if(isNearRect(x,y,m_rcfBL))
				{
					m_nType=0;
					isTouched=true;
				}
				else if(isNearRect(x,y,m_rcfTL))
				{
					m_nType=1;
					isTouched=true;
				}
				else if(isNearRect(x,y,m_rcfBR))
				{
					m_nType=2;
					isTouched=true;
				}
				else if(isNearRect(x,y,m_rcfTR))
				{
					m_nType=3;
					isTouched=true;
				}
				// Returning true claims the gesture; a touch that hits no corner falls through to
				// super.onTouchEvent.
				if(isTouched)
				{
					m_bMoving=true;
					return true;
				}
			}
		}
		// Becomes true only for corner drags (cases 0 to 3); the default case leads to the
		// whole-rectangle move below.
		boolean bConsumed=false;
		if(event.getAction()==MotionEvent.ACTION_MOVE && m_bMoving)
		{
			int nX=(int)event.getX();
			int nY=(int)event.getY();
			float  nLeft;
			float  nTop;
			float  nRight;
			float  nBottom;
			// Each corner case moves only the two edges meeting at that corner, keeps the result
			// when the crop stays inside the displayed image and at least 30 px wide and tall, and
			// otherwise clamps edges to those limits.
			switch(m_nType)
			{
			case 0:
				{
					
					//calculate deltas
			         int deltaX = nX - m_nX;
			         int deltaY = nY - m_nY;
			         
			         nLeft=m_rcfCrop.left+ deltaX;
			         nRight=m_rcfCrop.right;
			         nTop=m_rcfCrop.top;
			         nBottom= m_rcfCrop.bottom+ deltaY;
			         if(nLeft<=nRight-30 && nLeft>=m_rcfImgDisplay.left && nBottom<=m_rcfImgDisplay.bottom&&nBottom>=nTop+30)
			         {
				         //bottom left move with min size of 30x30
				         m_rcfCrop.set(nLeft,nTop,nRight,nBottom);
			         }
			         else
			         {
			        	 if(nLeft+deltaX< m_rcfImgDisplay.left)//move beyond left display
			        	 {
			        		 nLeft=m_rcfImgDisplay.left;
			        	 }
			        	 if(nBottom+deltaY> m_rcfImgDisplay.bottom) //move beyond bottom display
			        	 {
			        		 nBottom=m_rcfImgDisplay.bottom;
			        	 }
			        	 // Keeps the width at no less than 30 px when the left edge is dragged
			        	 // rightward.
			        	 if(m_rcfCrop.left+deltaX > m_rcfCrop.right-30)//move beyond minimal when increase left span
			        	 {
			        		 nLeft=m_rcfCrop.right-30;
			        	 }
			        	 // Keeps the height at no less than 30 px when the bottom edge is dragged
			        	 // upward.
			        	 if(m_rcfCrop.bottom+deltaY<m_rcfCrop.top+30)//move beyond minimal when decrease bottom span
			        	 {
			        		 nBottom=m_rcfCrop.top+30;
			        	 }
			        	 
			         }
			         m_rcfCrop.set(nLeft,nTop,nRight,nBottom);
			         updateHandles();
			         bConsumed=true;
					break;
				}
			case 1:
				{
					
					//calculate deltas
			         int deltaX = nX - m_nX;
			         int deltaY = nY - m_nY;
			         
			         nLeft=m_rcfCrop.left+ deltaX;
			         nTop=m_rcfCrop.top+deltaY;
			         nRight=m_rcfCrop.right;
			         nBottom= m_rcfCrop.bottom;
			         float fBottom=m_rcfCrop.bottom;
			         if(nLeft<=(nRight-30) && nLeft>=m_rcfImgDisplay.left && nTop<=(fBottom-30)&&nTop>=m_rcfImgDisplay.top)
			         {
				         //top left move with min size of 30x30
				         m_rcfCrop.set(nLeft,nTop,nRight,nBottom);
			         }
			         else
			         {
			        	 if(nLeft< m_rcfImgDisplay.left)//move beyond left display
			        	 {
			        		 nLeft=m_rcfImgDisplay.left;
			        	 }
			        	 if(nTop< m_rcfImgDisplay.top) //move beyond top display
			        	 {
			        		 nTop=m_rcfImgDisplay.top;
			        	 }
			        	 // Example: left 100, right 200 and deltaX +90 give nLeft 190, above
			        	 // nRight-30 = 170, so it is clamped to 170 and the crop is exactly 30 px
			        	 // wide.
			        	 if(nLeft > nRight-30)//move beyond minimal when increase left span
			        	 {
			        		 nLeft=nRight-30;
			        	 }
			        	 // Keeps the height at no less than 30 px by holding the top at least 30
			        	 // px above the fixed bottom.
			        	 if(nTop > fBottom-30)//move beyond minimal when increase top span
			        	 {
			        		 nTop=fBottom-30;
			        	 }
			        	 
			         }
			         m_rcfCrop.set(nLeft,nTop,nRight,nBottom);
			         updateHandles();
			         bConsumed=true;
					break;
				}
			case 2:
				{
					
					//calculate deltas
			         int deltaX = nX - m_nX;
			         int deltaY = nY - m_nY;
			         
			         nLeft=m_rcfCrop.left;
			         nRight=m_rcfCrop.right+deltaX;
			         nTop=m_rcfCrop.top;
			         nBottom= m_rcfCrop.bottom+deltaY;
			         float fLeft=m_rcfCrop.left;
			         float fTop=m_rcfCrop.top;
			         if(nRight<=m_rcfImgDisplay.right && nRight>=fLeft+30 && nBottom<=m_rcfImgDisplay.bottom&&nBottom>=fTop+30)
			         {
				         //bottom right move with min size of 30x30
				         m_rcfCrop.set(nLeft,nTop,nRight,nBottom);
			         }
			         else
			         {
			        	 if(nRight> m_rcfImgDisplay.right)//move beyond right display
			        	 {
			        		 nRight=m_rcfImgDisplay.right;
			        	 }
			        	 if(nBottom> m_rcfImgDisplay.bottom) //move beyond bottom display
			        	 {
			        		 nBottom=m_rcfImgDisplay.bottom;
			        	 }
			        	 // The fixed left edge bounds the right edge from below, keeping the width
			        	 // at least 30 px.
			        	 if(nRight < fLeft+30)//move beyond minimal when decrease right span
			        	 {
			        		 nRight=fLeft+30;
			        	 }
			        	 if(nBottom < fTop+30)//move beyond minimal when decrease bottom span
			        	 {
			        		 nBottom=fTop+30;
			        	 }
			        	 
			         }
			         m_rcfCrop.set(nLeft,nTop,nRight,nBottom);
			         updateHandles();
			         bConsumed=true;
					break;
				}
			case 3:
				{
					
					//calculate deltas
			         int deltaX = nX - m_nX;
			         int deltaY = nY - m_nY;
			         
			         nLeft=m_rcfCrop.left;
			         nRight=m_rcfCrop.right+deltaX;
			         nTop=m_rcfCrop.top+deltaY;
			         nBottom= m_rcfCrop.bottom;
			         float fLeft=m_rcfCrop.left;
			         float fBottom=m_rcfCrop.bottom;
			         if(nRight<=m_rcfImgDisplay.right && nRight>=fLeft+30 && nTop<=fBottom-30&&nTop>=m_rcfImgDisplay.top)
			         {
				         //top right move with min size of 30x30
				         m_rcfCrop.set(nLeft,nTop,nRight,nBottom);
			         }
			         else
			         {
			        	 if(nRight> m_rcfImgDisplay.right)//move beyond right display
			        	 {
			        		 nRight=m_rcfImgDisplay.right;
			        	 }
			        	 if(nTop< m_rcfImgDisplay.top) //move beyond top display
			        	 {
			        		 nTop=m_rcfImgDisplay.top;
			        	 }
			        	 // Same 30 px floor for the top-right drag, on the horizontal side.
			        	 if(nRight < fLeft+30)//move beyond minimal when decrease right span
			        	 {
			        		 nRight=fLeft+30;
			        	 }
			        	 if(nTop > fBottom-30)//move beyond minimal when increase top span
			        	 {
			        		 nTop=fBottom-30;
			        	 }
			        	 
			         }
			         m_rcfCrop.set(nLeft,nTop,nRight,nBottom);
			         updateHandles();
			         bConsumed=true;
					break;
				}
			default:
				bConsumed=false;
				break;
			}
			// Moving the anchor to this event makes the next delta incremental; without it each
			// event would add the whole offset since touch-down again.
			if(bConsumed)
			{
				m_nX=nX;
				m_nY=nY;
				invalidate();
				return true;
			}
			else
			{
					// Skipped when the crop covers the displayed image exactly, since it has no
					// room to move.
					if (!(m_rcfCrop.left==m_rcfImgDisplay.left && m_rcfCrop.top==m_rcfImgDisplay.top &&
						  m_rcfCrop.right==m_rcfImgDisplay.right && m_rcfCrop.bottom==m_rcfImgDisplay.bottom))
					{
						//calculate deltas
				         int deltaX = (int) event.getX() - m_nX;
				         int deltaY = (int) event.getY() - m_nY;
				         // Plain translation when all four edges stay within the displayed image.
				         if( (m_rcfCrop.left+deltaX>=m_rcfImgDisplay.left) &&
				        	 (m_rcfCrop.right+deltaX<=m_rcfImgDisplay.right) &&
				        	 (m_rcfCrop.top+deltaY>=m_rcfImgDisplay.top) &&
				        	 (m_rcfCrop.bottom+deltaY<=m_rcfImgDisplay.bottom))
				         {
				        	  //standard move
					         m_rcfCrop.set(
					        		 		m_rcfCrop.left+deltaX, 
					        		 		m_rcfCrop.top+deltaY, 
					        		 		m_rcfCrop.right+deltaX,
					        		 		m_rcfCrop.bottom+deltaY
					        		 		);
				         }
				         else
				         { 
				        	 // Each out-of-range edge is snapped flush to the display while the
				        	 // crop keeps its size, and later checks see the updated rectangle.
				        	 // Example: display left 0, crop 10..110 and deltaX -30 give 0..100;
				        	 // in such an event the other axis is not moved even if its delta
				        	 // fits.
				        	 if( m_rcfCrop.left+deltaX<m_rcfImgDisplay.left) //move beyond left display
				        	 {
				        		 m_rcfCrop.set(
				        				 		m_rcfImgDisplay.left, 
					        		 					m_rcfCrop.top,
				        				 				m_rcfCrop.right+m_rcfImgDisplay.left-m_rcfCrop.left, 
					        		 					m_rcfCrop.bottom
					        		 					);
				        	 }
				        	 if(m_rcfCrop.right+deltaX>m_rcfImgDisplay.right)//move beyond right display
				        	 {
				        		 m_rcfCrop.set(
				        				 		m_rcfCrop.left+m_rcfImgDisplay.right-m_rcfCrop.right, 
					        		 			m_rcfCrop.top,
					        		 			m_rcfImgDisplay.right,
					        		 			m_rcfCrop.bottom
				        						);
				        	 }
				        	 if(m_rcfCrop.top+deltaY<m_rcfImgDisplay.top) //move beyond top display
				        	 {
				        		 m_rcfCrop.set(
				        				 		m_rcfCrop.left, 
				        				 		m_rcfImgDisplay.top, 
				        				 		m_rcfCrop.right, 
				        				 		m_rcfCrop.bottom+m_rcfImgDisplay.top-m_rcfCrop.top
				        						);
				        	 }
				        	 if(m_rcfCrop.bottom+deltaY>m_rcfImgDisplay.bottom) //move beyond bottom display
				        	 {
				        		 m_rcfCrop.set(
				        				 		m_rcfCrop.left, 
				        				 		m_rcfCrop.top+m_rcfImgDisplay.bottom-m_rcfCrop.bottom, 
				        				 		m_rcfCrop.right, 
				        				 		m_rcfImgDisplay.bottom
				        						);
				        	 }
				         }
				         // The anchor is updated only when a move was applied, so movement made
				         // while the crop fills the image is not carried over.
				         updateHandles();
				         invalidate();
				         m_nX=(int) event.getX();
				         m_nY=(int) event.getY();
					}
				}		
			}
		// Ends any gesture: no corner selected and dragging stopped until the next touch-down.
		if(event.getAction()==MotionEvent.ACTION_UP)
		{
			m_nType=-1;
			invalidate();
			m_bMoving=false;
		}
		return super.onTouchEvent(event);
	}
	
	

}
