package com.ralrezo.fish.pollution;

//污染等级
public enum Pollution {
	
	//等级A
	A,
	
	//等级B
	B,
	
	//等级C
	C,
	
	//等级D
	D,
	
}
