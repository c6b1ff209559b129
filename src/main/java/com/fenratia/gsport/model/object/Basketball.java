package com.fenratia.gsport.model.object;

//篮球
public class Basketball extends Ball {
}
