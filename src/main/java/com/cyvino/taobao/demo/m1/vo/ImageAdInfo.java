package com.cyvino.taobao.demo.m1.vo;

/**
 * An image advert of the home screens (only declared in lists).
 */
public class ImageAdInfo
{
}
