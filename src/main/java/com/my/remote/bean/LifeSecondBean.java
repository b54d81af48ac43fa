package com.my.remote.bean;

public class LifeSecondBean {
}
