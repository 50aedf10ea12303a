package com.calbetix.nbsync;

public final class R
{
	private R()
	{
	}

	public static final class drawable
	{
		public static final int ic_launcher = 0x7f06005a;

		private drawable()
		{
		}
	}

	public static final class id
	{
		public static final int icon = 0x7f070057;
		public static final int none = 0x7f07006f;
		public static final int normal = 0x7f070070;
		public static final int title = 0x7f070093;

		private id()
		{
		}
	}

	public static final class string
	{
		public static final int app_name = 0x7f0d0016;

		private string()
		{
		}
	}
}
