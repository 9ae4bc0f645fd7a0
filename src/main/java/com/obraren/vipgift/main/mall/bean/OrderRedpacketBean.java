/*
 * Treats two lists, product entries and newTljOrder, as one queue of claimable items, with orders
 * served first. getTotalNum counts both lists. getNextOrder returns the head item without removing
 * it. removeOrder drops index 0 of the list chosen by the argument's type, so callers should pass
 * back what getNextOrder returned.
 */
package com.obraren.vipgift.main.mall.bean;

import java.util.List;

public class OrderRedpacketBean {

	private List<OrderProduct> orders ;
	private List<Order> newTljOrder ;
	/**
	 * 获取可领任务数量
	 * @return
	 */
	public int getTotalNum(){
		// A null list counts as zero; for example, 2 orders and a null newTljOrder give 2.
		int num = 0 ;
		if(orders != null){
			num += orders.size() ;
		}
		if(newTljOrder != null){
			num += newTljOrder.size() ;
		}
		return num ;
	}
	
	/**
	 * 获取下一个领取任务的内容
	 * @return
	 */
	public Object getNextOrder(){
		// Returns null when both lists are null or empty.
		if(orders != null && orders.size() > 0){
			return orders.get(0) ;
		}
		
		if(newTljOrder != null && newTljOrder.size() > 0){
			return newTljOrder.get(0) ;
		}
		return null ;
	}
	
	public void removeOrder(Object object){
		try {
			// Any other argument, including null, removes from newTljOrder; removing from an empty
			// list throws, which the catch swallows.
			if(object instanceof OrderProduct){
				if(orders != null){
					orders.remove(0) ;
					return;
				}
			}else {
				if(newTljOrder != null){
					newTljOrder.remove(0) ;
				}
			}
		} catch (Exception e) {
		}
		
	}
	
	public List<OrderProduct> getOrders() {
		return orders;
	}

	public void setOrders(List<OrderProduct> orders) {
		this.orders = orders;
	}

	public List<Order> getNewTljOrder() {
		return newTljOrder;
	}

	public void setNewTljOrder(List<Order> newTljOrder) {
		this.newTljOrder = newTljOrder;
	}



	/**
	 * Non-static, so each instance needs an enclosing OrderRedpacketBean.
	 */
	public class OrderProduct{
		private String busiid;
		private String createtime;
		private long id;
		
		private String tkTitle;

		private String tkImg;


		public long getId() {
			return id;
		}
		public void setId(long id) {
			this.id = id;
		}
		public String getBusiid() {
			return busiid;
		}
		public void setBusiid(String busiid) {
			this.busiid = busiid;
		}
		public String getCreatetime() {
			return createtime;
		}
		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}
		public String getTkTitle() {
			return tkTitle;
		}
		public void setTkTitle(String tkTitle) {
			this.tkTitle = tkTitle;
		}
		public String getTkImg() {
			return tkImg;
		}
		public void setTkImg(String tkImg) {
			this.tkImg = tkImg;
		}
		
	}
	
	public class Order{

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public double getRebateMoney() {
			return rebateMoney;
		}

		public void setRebateMoney(double rebateMoney) {
			this.rebateMoney = rebateMoney;
		}

		private String orderId;

		private double rebateMoney;
		

	}
}
