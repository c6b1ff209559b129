package com.fenratia.gkid.network.user;

//具体见AccountForbiddenCheck方法调用
public class AccountForbiddenEvent {}
