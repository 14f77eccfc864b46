/*
 * Models a right triangle from a near side and a hypotenuse, and derives the front side with
 * Pythagoras. It then caches the sine, cosine and tangent of the angle, which getZCoodinate uses
 * to scale a y value. The constructors must set near and the hypotenuse before deriving the front
 * side, because each later getter reads fields filled in by the step before it.
 */
package com.torrolix.interio;

public class ARFormula {
	private float anglefornt;
	private float anglenear;
	private float HyperTaniuos;
	private float costheta;
	private float sintheta;
	private float tantheta;
	
	
	private void setSintheta(float sin)
	{
		sintheta=sin;
	}
	private float getSintheta()
	{
		// Sine is front over hypotenuse; it relies on anglefornt having been set first.
		sintheta=getAnglefornt()/getHyperTaniuos();
		return sintheta;
	}
	
	private void setCostheta(float cos)
	{
		costheta=cos;
	}
	private float getCostheta()
	{
		costheta=getAnglenear()/getHyperTaniuos();
		return costheta;
	}
	private void setTantheta(float tan)
	{
	    tantheta=tan;
	}
	private float getTantheta()
	{
		
	    // Tangent reduces to front over near, so a near side of zero gives an infinite tangent.
	    tantheta=getSintheta()/getCostheta();
		return tantheta;
	}
	public float getZCoodinate(float ycood)
	{
		// Multiplies y by near over front and then by near over hypotenuse. For example, near 3
		// and hypotenuse 5 give front 4 and tantheta 4/3, so y 4 yields 4/(4/3)*0.6 = 1.8.
		return ycood/tantheta * (anglenear/getHyperTaniuos());
	}
	public ARFormula(float near, float hypotenuse) {
		super();
		setAnglenear(near);
		//Add length which you are expecting in the night for the vertical movement
		setHyperTaniuos(hypotenuse);
		
		setAnglefornt(getangleforntfromformula());
		
		setSintheta(getSintheta());
		setCostheta(getCostheta());
		setTantheta(getTantheta());
	}
	public ARFormula( float near, float angle, float hypotenuse, float costheta) {
		super();
	    
		setAnglenear(near);
		setHyperTaniuos(hypotenuse);
		setAnglefornt(getangleforntfromformula());
		setSintheta(getSintheta());
		setCostheta(getCostheta());
		setTantheta(getTantheta());
	}
	
	
	
	
	public float getangleforntfromformula()
	  {
		  // A near side longer than the hypotenuse makes the square root argument negative, giving
		  // NaN.
		  return (float) Math.sqrt(getHyperTaniuos()*getHyperTaniuos()  - getAnglenear()*getAnglenear()) ;
		  
	  }

	
	void setHyperTaniuos(float hyper)
	{
		HyperTaniuos=hyper;
		
	}
	float getHyperTaniuos()
	{
		return HyperTaniuos;
		
	}
	
	void setAnglenear(float near)
	{
		anglenear=near;
		
	}
	float getAnglenear()
	{
		return anglenear;
		
	}
	void setAnglefornt(float front)
	{
		anglefornt=front;
		
	}
	float getAnglefornt()
	{
		return anglefornt;
		
		
		
	}
	
	
}
