import javax.microedition.rms.RecordStore;

/**
 * Keeps the high score table string as the one record of the record store Javalin_N30.DBNAME.
 */
public class SaveGame
{
	// Returns the stored table, or an empty string when nothing is stored yet
	public static String getGameData()
	{
		String data = "";
		try
		{
			RecordStore rs = RecordStore.openRecordStore(Javalin_N30.DBNAME, true);
			if (rs.getNumRecords() > 0)
			    data = new String(rs.getRecord(1));
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
			// A failure leaves the empty string.
			e.printStackTrace();
		}
		return data;
	}

	public static void saveGame(String data)
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(Javalin_N30.DBNAME, true);
			byte[] b = data.getBytes();
			// Record ids start at 1, so later saves overwrite the record the first save added.
			if (rs.getNumRecords() > 0)
			    rs.setRecord(1, b, 0, b.length);
			else
			    rs.addRecord(b, 0, b.length);
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
